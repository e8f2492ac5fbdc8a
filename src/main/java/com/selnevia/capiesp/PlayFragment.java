/*
 * Runs a capital quiz inside a host that implements OnFragmentInteractionListener. Each question
 * shows a region's map, puts its capital on one of four buttons chosen at random, and puts
 * capitals of three other regions on the rest. A click scores the answer into the score label,
 * which is the only place the running total is kept, then plays a check or error animation whose
 * end draws the next question. The last answer opens a result dialog that can save a high score
 * through MainActivity. matchPos is the shared cursor: the click handler moves it, and the drawing
 * and wrong-answer code read it. The exit button and any dismissal of the result dialog both end
 * in closeDialog, which hands control back to the host.
 */
package com.selnevia.capiesp;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One match over the regions in matchData at the given level: level 3 adds a countdown per
 * question, and level 4 repeats a region until it is answered right.
 */
public class PlayFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_MATCH_DATA = "matchData";
    /**
     * Key for the level in the arguments Bundle; levels 1 to 4 change the prompt, the points, the
     * timer and the repeat rule.
     */
    private static final String ARG_LEVEL = "param2";
    /**
     * Regions of this match in question order; there must be at least four, because each question
     * draws three other regions as wrong answers.
     */
    private ArrayList<PoliticalDiv> matchData;
    /**
     * matchPos is the index of the question on screen, except briefly inside the click handler;
     * ptsRigth and ptsFail are set from the level by settingPts.
     */
    private int level, matchPos,ptsRigth,ptsFail;
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    /**
     * mp plays the answer sounds; mp2 is created only at level 3 and plays the countdown clip.
     */
    MediaPlayer mp,mp2;
    private Uri filewav;
    /**
     * Set once the result dialog opens; from then on onStart no longer restarts the countdown.
     */
    private Dialog dialog;
    LottieAnimationView checkAnimation;
    Animation animacion;
    /**
     * The four answer buttons in order, which validateAns scans to mark the right answer after a
     * miss.
     */
    Button []botones;
    Timer timer;
    /**
     * Seconds left for the current question; startTimer sets it and the timer task counts it down.
     */
    int timeMatch;
    TextView tvScoreTime;
    /**
     * True only at level 3, and every use of timer is guarded by it because timer is created only
     * then.
     */
    Boolean timerRun;

    @BindView(R.id.ivMap)
    ImageView ivMap;
    @BindView(R.id.btAnswer1)
    Button btAns1;
    @BindView(R.id.btAnswer2)
    Button btAns2;
    @BindView(R.id.btAnswer3)
    Button btAns3;
    @BindView(R.id.btAnswer4)
    Button btAns4;

    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.tvScorePlay)
    TextView tvScoreMatch;
    @BindView(R.id.btnExit)
    Button btnExit;

    public PlayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param matchData Divisiones políticas de la partida.
     * @param level Nivel de juego.
     * @return A new instance of fragment PlayFragment.
     */
    public static PlayFragment newInstance(ArrayList<PoliticalDiv> matchData, int level) {
        PlayFragment fragment = new PlayFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MATCH_DATA, matchData);
        args.putInt(ARG_LEVEL, level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be made through newInstance, because onCreateView draws from matchData
        // straight away.
        if (getArguments() != null) {
            matchData = (ArrayList<PoliticalDiv>) getArguments().getSerializable(ARG_MATCH_DATA);
            level = getArguments().getInt(ARG_LEVEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_play, container, false);
        unbinder = ButterKnife.bind(this,view);
        // Each new view starts the match at the first region; timerRun is cleared so that only
        // level 3 turns it on below.
        matchPos=0;
        timerRun = false;

        animacion = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_2);
        botones=new Button[]{btAns1,btAns2,btAns3,btAns4};
        mp = new MediaPlayer();
        // At level 3 the countdown task starts ticking one second from now, and startTimer sets
        // six seconds and plays the timer clip.
        if(level==3){
            mp2=new MediaPlayer();
            timerRun=true;
            timer=new Timer();
            timerScore(getView());
            startTimer();
        }

        // The first timer tick comes a second later, after tvScoreTime has been assigned below.
        matchDraw(matchPos);
        Log.e("PlayFragment","Level "+level);
        tvScoreMatch.setText("0 pts");
        // This label is not bound by ButterKnife, so it is looked up by hand at every level.
        tvScoreTime = view.findViewById(R.id.tvTimeScore);
            tvScoreTime.setText("5 Seg");
            settingPts();
        filewav = Uri.parse("android.resource://"+getActivity().getPackageName()+"/"+R.raw.pop);
        checkAnimation = view.findViewById(R.id.imageCheck);
        // Level 4 plays the feedback animation at default speed; the other levels play it at 1.25
        // times that speed.
        if(level!=4) {
            checkAnimation.setSpeed(1.25f);
        }
        // The feedback animation controls input: the buttons are disabled while it plays. At
        // levels 1 to 3 its end or cancel draws the question at matchPos, which the click has
        // already advanced; level 4 has already drawn or kept its question during the click.
        checkAnimation.addAnimatorListener(new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                disableButtons();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("Animation:", "end");
                checkAnimation.setVisibility(View.INVISIBLE);
                enableButtons();
                if(level!=4) {
                    matchDraw(matchPos);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                enableButtons();
                if(level!=4) {
                    matchDraw(matchPos);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, because closeDialog reports the end of the match
        // through it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnHomeFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // stopPlaying checks for null because onDestroyView, which runs before onDetach, has
        // already released and cleared both players.
        stopPlaying();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled along with the unbinding so that no further tick runs after the
        // view is gone.
        unbinder.unbind();
        if(timerRun)timer.cancel();
        stopPlaying();
        // Released players are set to null so that later stopPlaying calls skip them.
        mp.release();
        mp=null;
        if(mp2!=null){
            mp2.release();
            mp2=null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop cancels the Timer, so each start schedules the countdown on a new one, until the
        // result dialog has opened.
        if(timerRun&&dialog==null){
            timer.cancel();
            timer=new Timer();
            timerScore(getView());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling stops the countdown while the fragment is stopped; timeMatch keeps its value,
        // so the question resumes with the same seconds left.
        if(timerRun)timer.cancel();
        stopPlaying();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void matchDraw(int matchPos){
        ivMap.setImageResource(matchData.get(matchPos).getImagen());
        // Levels 1 and 4 name the region in red; levels 2 and 3 rely only on the highlight on the
        // map.
        if(level==1||level==4){
            tvExplain.setText(Html.fromHtml("Escoja una respuesta para la capital del" +
                    " <font color='#EE0000'>"+matchData.get(matchPos).estado+"</font>"));
        }else{
            tvExplain.setText("Escoja una respuesta para la capital de la región resaltada ");
        }
        // Holds button numbers 1 to 4; once the right one is removed, the three left over get the
        // wrong answers.
        List<Integer> sequence = new ArrayList<>();


        sequence.add(1);
        sequence.add(2);
        sequence.add(3);
        sequence.add(4);
        int rightButton = rndAnswerButton();
        // remove(int) removes by position, and position k-1 holds k, so this drops button
        // rightButton; for example, rightButton 3 leaves [1, 2, 4].
        sequence.remove((rightButton-1));
        switch (rightButton){
            case 1:
                btAns1.setText(matchData.get(matchPos).getCapital());
                break;
            case 2:
                btAns2.setText(matchData.get(matchPos).getCapital());
                break;
            case 3:
                btAns3.setText(matchData.get(matchPos).getCapital());
                break;
            case 4:
                btAns4.setText(matchData.get(matchPos).getCapital());
                break;
        }
        // Fills the other three buttons, then clears the marks left by the previous answer.
        rndWrgAns(sequence);
        regenerateButtonsAns();
    }

    /**
     * Uniform from 1 to 4: nextInt(4) gives 0 to 3, then 1 is added.
     */
    public int rndAnswerButton(){
        Random rn=new Random();
        int max=4;
        int min=1;
        return rn.nextInt(max)+min;
    }

    @OnClick(R.id.btnExit)
    public void btExitOnClick(View view){
        // The countdown is stopped before leaving so that no tick can open the result dialog.
        if(timerRun)timer.cancel();
        closeDialog();
    }

    @OnClick({R.id.btAnswer1,R.id.btAnswer2,R.id.btAnswer3,R.id.btAnswer4})
    public void btAnswerOnclick(View view){
        // matchPos is advanced before scoring, so the question just answered is matchPos - 1. The
        // answer that reaches the end of the list is scored, then the result dialog opens.
        matchPos++;
        // The number before the first space of a label such as "-15 pts" is parsed back. It can be
        // negative: at level 1 two misses and then a hit go 0, -5, -10, 0.
        String scoreStr = (String) tvScoreMatch.getText();
        int index1 = scoreStr.indexOf(' ');
        int ptsActualMatch = Integer.parseInt(scoreStr.substring(0,index1));
        if(validateAns(view.getId(),matchPos-1)){
            ptsActualMatch += ptsRigth;
            // findViewById with the view's own id returns the clicked button itself, which gets
            // the right-answer background.
            view.findViewById(view.getId()).setBackground(getResources().getDrawable(R.drawable.button_instr_shape));
            tvScoreMatch.setText(ptsActualMatch+" pts");
            filewav = Uri.parse("android.resource://"+getActivity().getPackageName()+"/"+R.raw.pop);
            checkAnimation.setAnimation(R.raw.check);
            // Level 4 draws the next question at once, because its animation end does not redraw.
            if(level==4&&matchPos<matchData.size()) {
                matchDraw(matchPos);
            }
        }else{
            ptsActualMatch -= ptsFail;
            tvScoreMatch.setText(ptsActualMatch+" pts");
            view.findViewById(view.getId()).setBackground(getResources().getDrawable(R.drawable.button_level3_shape));
            filewav = Uri.parse("android.resource://"+getActivity().getPackageName()+"/"+R.raw.negative_beeps);
            checkAnimation.setAnimation(R.raw.error);
            // Level 4 moves matchPos back, so the same question stays on screen for another try,
            // with the right answer already marked by validateAns.
            if(level==4) {
                matchPos--;
            }
        }
        // Past the last question the dialog takes the place of the feedback, so no animation or
        // sound plays.
        if (matchPos >= matchData.size()) {
            showDialogResult();
            return;
        }
        checkAnimation.setVisibility(View.VISIBLE);
        checkAnimation.playAnimation();
       if(Config.sound){
            Log.e("PLaySound","mpDeBotones");
            try {
                if(mp.isPlaying()){
                    mp.stop();
                }
                // reset puts the player back in the idle state, the only state in which
                // setDataSource may be called, so each answer can load its own clip.
                stopPlaying();
                mp.setDataSource(getActivity().getApplicationContext(), filewav);
                mp.prepare();
                mp.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // At level 3 each new question gets a fresh six seconds and the timer clip restarts.
        if(timerRun)startTimer();
    }

    public void rndWrgAns(List<Integer> sequence){
        // makeSequence returns 1-based region numbers, [1..n] for n regions; removing position
        // matchPos drops number matchPos+1, the current region. For example, n=5 and matchPos=2
        // leave [1, 2, 4, 5].
        List<Integer> secuencia=makeSequence(0,matchData.size()-1);
        secuencia.remove(matchPos);
        Random rn=new Random();
        // Each pick is removed, so the three wrong regions are all different; this needs at least
        // three left, which means four regions in the match.
        for(int i=0;i<3;i++){
        int numeroAlAzar=rn.nextInt(secuencia.size());
            Integer indexRegWrg=secuencia.get(numeroAlAzar);
            secuencia.remove(numeroAlAzar);
            // sequence.get(i) is the i-th free button number passed in from matchDraw.
            drwWrgAnswer(sequence.get(i),indexRegWrg);
        }
    }

    /**
     * Con la región mandada como parametro y la posición del boton del cual se revela la respuesta errona.
     * @param boton posicion del boton a revelar la respuesta errona.
     * @param regionNumber posicion de la region que de la cual se escribira la capital errona.
     */
    private void drwWrgAnswer(int boton, int regionNumber) {
        // regionNumber comes from makeSequence, which counts from 1, so each case subtracts one to
        // get the list index.
        switch (boton){
            case 1:
                btAns1.setText(matchData.get(regionNumber-1).getCapital());
                break;
            case 2:
                btAns2.setText(matchData.get(regionNumber-1).getCapital());
                break;
            case 3:
                btAns3.setText(matchData.get(regionNumber-1).getCapital());
                break;
            case 4:
                btAns4.setText(matchData.get(regionNumber-1).getCapital());
                break;
        }
    }

    /**
     * Increments before adding, so it returns start+1 through end+1: makeSequence(0, 3) gives [1,
     * 2, 3, 4], which is end-start+1 values.
     */
    List<Integer> makeSequence(int start, int end) {
        List<Integer> nums = new ArrayList<>(end-start);
        for (; start<=end; ) {
            nums.add(++start);
        }
        return nums;
    }

    /**
     * Compares the clicked button's text with the capital of the region at posMatch; on a miss it
     * also marks and bounces whichever button shows the right capital. Only the four answer button
     * ids are routed here.
     */
    public boolean validateAns(int id, int posMatch){
        String capital = matchData.get(posMatch).capital;
        String respuesta = null;
        switch (id){
            case R.id.btAnswer1:
                respuesta=btAns1.getText().toString();
                break;
            case R.id.btAnswer2:
                respuesta=btAns2.getText().toString();
                break;
            case R.id.btAnswer3:
                respuesta=btAns3.getText().toString();
                break;
            case R.id.btAnswer4:
                respuesta=btAns4.getText().toString();
                break;
        }
        //Recorre los  botones
        for(Button boton:botones){
            String opcion = boton.getText().toString().trim();
            if(!(respuesta.equals(capital))&&(opcion.equals(capital))){
                boton.setBackground(getResources().getDrawable(R.drawable.button_instr_shape));
                boton.startAnimation(animacion);
            }
        }

        return respuesta.equals(capital);
    }

    /**
     * A miss costs half of what a hit earns. Level 4 matches no case, so both values stay at their
     * default 0 and the score stays at 0 pts.
     */
    public void settingPts(){
        switch (level){
            case 1:
                ptsFail=5;
                ptsRigth=10;
                break;
            case 2:
                ptsFail=25;
                ptsRigth=50;
                break;
            case 3:
                ptsFail=50;
                ptsRigth=100;
                break;
        }
    }

    /**
     * Puts the neutral background back on all four buttons, removing the right and wrong marks
     * from the previous answer.
     */
    public void regenerateButtonsAns(){
        btAns1.setBackground(getResources().getDrawable(R.drawable.button_level2_shape));
        btAns2.setBackground(getResources().getDrawable(R.drawable.button_level2_shape));
        btAns3.setBackground(getResources().getDrawable(R.drawable.button_level2_shape));
        btAns4.setBackground(getResources().getDrawable(R.drawable.button_level2_shape));
    }

    /**
     * Stopping and then resetting leaves each player ready for a new setDataSource; the null
     * checks cover players that have already been released.
     */
    private void stopPlaying() {
        if(mp!=null){
            mp.stop();
            mp.reset();
        }
        if(mp2!=null) {
            mp2.stop();
            mp2.reset();
        }
    }

    private void showDialogResult() {

        // Reached from the last answer or from the countdown hitting zero; cancelling first stops
        // any further tick from coming back here.
        if(timerRun)timer.cancel();
        // timeMatch stays 0 outside level 3, so sounds are stopped here only when a level-3 match
        // ends on its last answer with time left.
        if(timeMatch>0)stopPlaying();
        // Assigning dialog also keeps onStart from restarting the countdown.
        dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.results_dialog);
        dialog.setTitle("HighScores");
        // Every dismissal, from Continue, from Save or by cancelling, ends the match through
        // closeDialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeDialog();

            }
        });
        dialog.show();
        TextView tvTitulo =  dialog.findViewById(R.id.tvSaludoEnhorabuena2);
        Animation clockwise = AnimationUtils.loadAnimation(dialog.getContext(),R.anim.bounce);
        tvTitulo.startAnimation(clockwise);

        final View layoutNombre =  dialog.findViewById(R.id.lyInputScore);
        TextView tvScore = dialog.findViewById(R.id.tvPuntajeDialog);
        TextView tvTiempo = dialog.findViewById(R.id.tvTiempoDialog);
        TextView tvGreeting = dialog.findViewById(R.id.tvSaludoEnhorabuena2);
        final EditText etMaxScore = dialog.findViewById(R.id.etNombre);
        TextView tvHighScoreGreeting = dialog.findViewById(R.id.tvHigScoreGreeting);
        tvScore.setText(tvScoreMatch.getText());
        Button btSaveScore = dialog.findViewById(R.id.btSaveScore);
        Button btnContinue = dialog.findViewById(R.id.btContinue);


        // MainActivity.calcTop decides whether this score enters the top list.
        if(evaluateHigScore()){
            tvGreeting.setText(R.string.enhorabuena);
            layoutNombre.setVisibility(View.VISIBLE);

            btSaveScore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The label is parsed again when Save is clicked; the match is over, so it
                    // still holds the final score.
                    String scoreStr = (String) tvScoreMatch.getText();
                    int index1 = scoreStr.indexOf(' ');
                    int puntos = Integer.parseInt(scoreStr.substring(0,index1));
                    ((MainActivity) getActivity()).saveHighScore(etMaxScore.getText().toString(),puntos);
                    dialog.dismiss();
                }
            });
        }else{
            layoutNombre.setVisibility(View.GONE);
            tvGreeting.setText(R.string.loSiento);
        }
        btnContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                        dialog.dismiss();
            }
        });
    }

    private Boolean evaluateHigScore(){

        // Same parse as in the click handler: the number before the first space of the score
        // label.
        String scoreStr = (String) tvScoreMatch.getText();
        int index1 = scoreStr.indexOf(' ');
        int puntuacion = Integer.parseInt(scoreStr.substring(0,index1));
        return ((MainActivity)getActivity()).calcTop(puntuacion);
    }

    /**
     * Shows the shared interstitial ad if MainActivity holds one, then tells the host with a null
     * Uri that the match is over.
     */
    public void closeDialog(){
        if(MainActivity.mInterstitialAd!=null){
            MainActivity.mInterstitialAd.show(getActivity());
        }
        mListener.onFragmentInteraction(null);
    }

    /**
     * The task runs on the Timer's own thread: it decrements timeMatch there and posts the label
     * update and the timeout check to the UI thread, once a second at a fixed rate, starting one
     * second after scheduling.
     */
    public void timerScore(final View view){
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                timeMatch--;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvScoreTime.setText(""+timeMatch+" seg");
                        // At zero the result dialog opens, and it cancels the timer.
                        if(timeMatch<=0){
                            showDialogResult();
                        }
                    }
                });
            }
        };
        timer.scheduleAtFixedRate(tt,1000,1000);
    }

    public void startTimer(){
        // Six because the first tick, one second later, shows 5; the sixth tick reaches 0 and
        // opens the result dialog.
        timeMatch = 6;
        if(Config.sound){
            Log.e("PLaySound","startTimer");
            Uri fileMp3= Uri.parse("android.resource://"+getActivity().getPackageName()+"/"+R.raw.timer);
            try {
                // A clip that is still playing is rewound and played again; otherwise the clip is
                // loaded and prepared first.
                if(mp2.isPlaying()){
                    mp2.pause();
                    mp2.seekTo(0);
                }else {
                    mp2.setDataSource(getActivity().getApplicationContext(), fileMp3);
                    mp2.prepare();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            mp2.start();
        }
    }

    public void enableButtons(){
        // Skipped unless isVisible, so the buttons are not re-enabled for a fragment that is not
        // shown.
        if(isVisible()) {
            btAns1.setClickable(true);
            btAns2.setClickable(true);
            btAns3.setClickable(true);
            btAns4.setClickable(true);
        }
    }

    /**
     * Called when the feedback animation starts, so taps during the animation do nothing.
     */
    public void disableButtons(){
        btAns1.setClickable(false);
        btAns2.setClickable(false);
        btAns3.setClickable(false);
        btAns4.setClickable(false);
    }

}
