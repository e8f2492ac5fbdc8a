/*
 * A name and score for one top-5 slot, compared by score alone, so two entries with equal scores
 * tie.
 */
package com.selnevia.capiesp;

/**
 * One stored top-5 entry. The natural order puts the highest score first, so sorting a list keeps
 * the best scores at its head and Collections.max gives the lowest one.
 */
public class TopScore implements Comparable<TopScore> {
    String topName;
    int topScore;

    public TopScore(String topName, int topScore) {
        this.topName = topName;
        this.topScore = topScore;
    }

    public String getTopName() {
        return topName;
    }

    public int getTopScore() {
        return topScore;
    }

    @Override
    public int compareTo(TopScore other) {
        // The arguments are swapped: comparing 300 with 20 gives a negative result, so 300 sorts
        // ahead.
        return Integer.compare(other.topScore, topScore);
    }
}
