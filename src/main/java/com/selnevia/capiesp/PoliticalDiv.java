/*
 * Holds one quiz region: its name, its capital and the drawable id of its map image. It is
 * Serializable so that a list of regions can travel in a fragment's argument Bundle.
 */
package com.selnevia.capiesp;

import java.io.Serializable;

public class PoliticalDiv  implements Serializable {
    String estado;
    String capital;
    int imagen;

    public String getEstado() {
        return estado;
    }

    public String getCapital() {
        return capital;
    }

    public int getImagen() {
        return imagen;
    }



    public PoliticalDiv(String estado,String capital,int imagen){
        this.estado=estado;
        this.capital=capital;
        this.imagen=imagen;

    }
}
