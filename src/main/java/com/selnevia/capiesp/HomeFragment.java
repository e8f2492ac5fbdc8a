/*
 * Home screen fragment that shows the five stored top scores, starts a game level through its host
 * activity, and opens settings and instructions dialogs. The host must implement
 * OnHomeFragmentInteractionListener, which onAttach checks, and each level button click passes a
 * level number to it. Views are bound through ButterKnife in onCreateView, after which
 * getHighScores fills the five score labels from MySharedPreferences. The settings dialog toggles
 * the shared Config.sound flag and can wipe the saved scores, refreshing the labels; the
 * instructions dialog shows a bundled HTML page in a WebView. Only the most recently opened dialog
 * is kept in a field, and onDestroyView dismisses it.
 */
package com.selnevia.capiesp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link HomeFragment.OnHomeFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends Fragment {
    /**
     * Bundle keys used by newInstance to store the two parameters and by onCreate to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.btLearn)
    public Button btLearn;

    @BindView(R.id.btInstr)
    public Button btInstr;

    @BindView(R.id.btLevel1)
    public Button btLevel1;
    @BindView(R.id.btLevel2)
    public Button btLevel2;
    @BindView(R.id.btLevel3)
    public Button btLevel3;
    @BindView(R.id.btSetting)
    Button btSetting;

    @BindView(R.id.tvTop1)
    TextView tvTop1;
    @BindView(R.id.tvTop2)
    TextView tvTop2;
    @BindView(R.id.tvTop3)
    TextView tvTop3;
    @BindView(R.id.tvTop4)
    TextView tvTop4;
    @BindView(R.id.tvTop5)
    TextView tvTop5;
    /**
     * These dialog views are looked up by hand in showDialogPreferences each time that dialog
     * opens, so they are not bound by ButterKnife.
     */
    Button btBorrarTop;
    Switch svSound;
    /**
     * Shared by both dialogs: opening one replaces the reference, so onDestroyView can dismiss
     * only the latest.
     */
    Dialog dialog;


    /**
     * Returned by ButterKnife.bind in onCreateView; calling unbind in onDestroyView clears the
     * bound fields.
     */
    Unbinder unbinder;
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach, so level clicks reach the host only while the
     * fragment is attached.
     */
    private OnHomeFragmentInteractionListener mListener;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance( String param1, String param2) {
        // Parameters go into the arguments bundle, which is kept when the system re-creates the
        // fragment, unlike constructor parameters.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the no-argument constructor, as the host activity does, has no
        // arguments, and both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before getHighScores, which writes to the tvTop fields that this call
        // fills in.
        unbinder = ButterKnife.bind(this, rootView);

        getHighScores(rootView);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time lets mListener be used later without a type check.
        if (context instanceof OnHomeFragmentInteractionListener) {
            mListener = (OnHomeFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnHomeFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnHomeFragmentInteractionListener {
        void onHomeFragmentInteraction(int v);
    }

    @OnClick( {R.id.btLearn,R.id.btLevel1,R.id.btLevel2,R.id.btLevel3})
    public void btLevelOnClick(View view)
    {
        Log.e("HOME", "Button One Clicked");
        // Starts at 1, so an id outside the four cases still launches level 1; the learn button
        // maps to 4, and btLevel2, for example, gives 2.
        int level = 1;
        switch (view.getId()){
            case R.id.btLearn:
                level = 4;
                break;
            case R.id.btLevel1:
                level = 1;
                break;
            case R.id.btLevel2:
                level = 2;
                break;
            case R.id.btLevel3:
                level = 3;
                break;
        }
         Log.e("HomeFragment","Click on button "+level);
        // The host replaces this screen with the play screen for the chosen level.
        mListener.onHomeFragmentInteraction(level);
    }

    @OnClick( {R.id.btSetting})
    public void btSettingOnClick()
    {
        showDialogPreferences();
    }

    @OnClick( {R.id.btInstr})
    public void btInstrON()
    {
        showDialogInstructions();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Unbinding clears the view fields so they do not keep the destroyed view, and a dialog
        // that is still open is dismissed along with it.
        unbinder.unbind();
        if(dialog!=null)dialog.dismiss();
    }

    public void getHighScores(View view)
    {
        TopScore[] tops = new TopScore[6];

        // Reads slots 0 to 4 from preferences; only those five array cells are filled and shown.
        for (int i = 0; i < 5; i++) {
            tops[i] = MySharedPreferences.loadtop(i);
            Log.e("HomeFragment","top "+ i +" "+tops[i].getTopName()+" "+tops[i].getTopScore()+" puntos");
        }

        // Each label reads rank, name and score, for example "1° <name> 120 puntos".
        tvTop1.setText("1° "+tops[0].getTopName() +" "+ tops[0].getTopScore()+ " puntos");
        tvTop2.setText("2° "+tops[1].getTopName() +" "+ tops[1].getTopScore()+ " puntos");
        tvTop3.setText("3° "+tops[2].getTopName() +" "+ tops[2].getTopScore()+ " puntos");
        tvTop4.setText("4° "+tops[3].getTopName() +" "+ tops[3].getTopScore()+ " puntos");
        tvTop5.setText("5° "+tops[4].getTopName() +" "+ tops[4].getTopScore()+ " puntos");

    }

    private void showDialogPreferences() {

        dialog = new Dialog(getContext());

        dialog.setContentView(R.layout.setting_dialog);
        dialog.show();

        // These lookups must follow setContentView, because findViewById on a dialog searches the
        // layout that was just set.
        svSound = dialog.findViewById(R.id.switch1);
        btBorrarTop = dialog.findViewById(R.id.btBorrarTop);
        TextView tvPrivacy = dialog.findViewById(R.id.tvPrivacy);

        // The switch starts from the current global flag, so it shows the sound state each time
        // the dialog opens.
        if (Config.sound){
            svSound.setChecked(true);
        }else{ svSound.setChecked(false); }

        btBorrarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("AndroidClarified","Borrar Top 5");
                // After the stored scores are removed, getHighScores re-reads preferences and
                // rewrites the fragment's five tvTop labels.
                MySharedPreferences.deleteTopScore();
                getHighScores(view.getRootView());
                Toast.makeText(getContext(), "Se han eliminados todos los puntajes guardados !", Toast.LENGTH_SHORT).show();
            }
        });

        // Each tap runs onClickSound, which reads the switch's new checked state.
        svSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSound(view);
            }
        });

        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://www.sample-studio.example/privacy-policy-app/"));
                startActivity(intent);
            }
        });
    }

    public void onClickSound(View view){
        String msge;
        // The switch has already toggled when the click arrives, so checked means the user has
        // just turned sound on.
        if (svSound.isChecked()) {
            Config.sound = true;
            msge = "On";
        }else{
            Config.sound = false;
            msge = "Off";
        }

        Toast.makeText(getContext(), "Sonido ".concat(msge), Toast.LENGTH_SHORT).show();
    }

    private void showDialogInstructions(){
        dialog = new Dialog(getContext());

        dialog.setContentView(R.layout.instructions_dialog);
        dialog.show();

        Button btInstrExit = dialog.findViewById(R.id.btInstrExit);
        WebView  webView = dialog.findViewById(R.id.wvInstr);

        // JavaScript is enabled for the bundled instructions page, and zoom controls are hidden.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);

        // Also used as the prefix test in shouldOverrideUrlLoading, so changing this path changes
        // which links stay inside the WebView.
        final String urlInstructionsPage = "file:///android_asset/intructions.html";

        webView.loadUrl(urlInstructionsPage);

        // Links leaving the instructions page open in an external app
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An anchor on the same page, such as this path plus "#section", starts with the
                // prefix and loads in place; any other URL is handed to an ACTION_VIEW intent, and
                // returning true keeps the WebView from loading it.
                if (url != null && url.startsWith(urlInstructionsPage))
                    return false;
                else {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
            }
        });

        btInstrExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
