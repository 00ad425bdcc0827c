/*
 * Runs one game of five-in-a-row on a square grid of image cells, either two people sharing the
 * device or one person against a bot, and can close behind a full-screen ad. onCreate builds the
 * grid, and dialogs then fix the level and who opens. Each cell tap goes to checkPole, which
 * stores the stone, repaints, tests for five with isOver and, against the bot, places the reply.
 * The easy bot (CUP_GO) scores every cell through a chain of priority passes and plays a
 * top-scoring one, while the hard level asks an xo object. Stone codes differ by level: easy uses
 * 0 empty, -1 and -3 for people and -2 for the bot; hard uses -1 empty, 1 for the user and 0 for
 * the bot.
 */
package com.selvevel.Renju.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.selvevel.Renju.ApplicationGame;
import com.selvevel.Renju.R;
import com.selvevel.Renju.util.Logs;
import com.selvevel.Renju.util.Utilities;
import com.selvevel.Renju.util.Values;
import com.selvevel.Renju.util.xo;
import com.selvevel.Renju.util.xo_point;

/**
 * Expects its static CUP and val to be set before launch: onCreate reads CUP to pick the first
 * dialog, and InitPOLE calls val.GetPoleSize(), so a null val fails at once. Because both fields
 * are static, their values carry over between instances of this screen.
 */
public class ActivityGame extends Activity{
    private final String TAG = "ActivityGame";
    private InterstitialAd interstitialAd;
    private AdView adView;
    // расположение игры
    public static boolean CUP = true; // true - игра с бот, false - на двоих
    // всё об игроках:имена
    public static Values val = null;

    // поле для отоброжения чей ход
    private TextView STATUS;
    // таблица и картинки
    private TableLayout TABLE;
    /**
     * Views are indexed [row][column] exactly like pole, so a stone written at pole[x][y] is drawn
     * in IMAGEtable[x][y]. printMap, checkPole, isOver and the undo button all rely on that match.
     */
    private ImageView[][] IMAGEtable;

    // ходит игрок?
    private boolean player = true;
    // для расчёта игр с ботом
    private int[][] pole = null;
    // результат игры: пока равен значению пустой клетки, игра продолжается
    private int winner = 0;

    // для задержки
    private final Handler handler = new Handler();

    /**
     * Two parallel coordinate arrays. checkPole appends each stone, whoever placed it, and the
     * cancel button pops from the end, so the last entry is the newest stone on the board.
     */
    private xo_point histori = new xo_point();

    // бот сложного уровня
    private xo hardBot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_next, R.anim.activity_to_next);
        setContentView(R.layout.activity_game);

        // The flag keeps the display on while this window is shown, so the board stays visible
        // while a player thinks.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The cast requires the app's Application object to be ApplicationGame. The same cast
        // supplies the Mixpanel client and the ad and consent preferences throughout this class.
        Logs.logGameStart(getApplicationContext(), ((ApplicationGame) getApplicationContext()).getMixpanel());

        // созданиев таблицы
        InitPOLE();

        // Against the bot the level dialog comes first, and its choice opens dialog 0. Two people
        // always play with the easy stone codes. Until a level is set gameLVL is 0, so the click
        // guard compares winner 0 with -1 and ignores every cell tap.
        if(CUP){ // играем с ЕВМ
            showDialog(5);
        }
        else{
            gameLVL = 1;
            showDialog(0);
        }

        // кнопка отмены хода
        TextView CENSEL = findViewById(R.id.GAME_CENSEL_HOD);
        CENSEL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo writes the level's empty value and the blank image itself, because printMap
                // only draws stones and would leave the old picture in place. Against the bot the
                // newest two entries, the bot's reply and then the user's move, are removed.
                // Between two people one entry goes and the turn passes back. With no history the
                // lookup throws, and the catch ends the undo.
                try{
                    if(CUP){ // играем с ЕВМ
                        // возвращаем на место
                        pole[histori.x[histori.x.length-1]][histori.y[histori.y.length-1]] = (gameLVL == 1? 0:-1);
                        // на картинке никак не обзначено
                        IMAGEtable[histori.x[histori.x.length-1]][histori.y[histori.y.length-1]]
                                .setImageResource(R.drawable.no);
                        // удаляем это с истории
                        histori.x = Utilities.PopVector(histori.x);
                        histori.y = Utilities.PopVector(histori.y);

                        // возвращаем на место
                        pole[histori.x[histori.x.length-1]][histori.y[histori.y.length-1]] = (gameLVL == 1? 0:-1);
                        // на картинке никак не обзначено
                        IMAGEtable[histori.x[histori.x.length-1]][histori.y[histori.y.length-1]]
                                .setImageResource(R.drawable.no);
                        // удаляем это с истории
                        histori.x = Utilities.PopVector(histori.x);
                        histori.y = Utilities.PopVector(histori.y);
                    }
                    else{ // на двоих
                        // возвращаем на место
                        pole[histori.x[histori.x.length-1]][histori.y[histori.y.length-1]] = (gameLVL == 1? 0:-1);
                        // на картинке никак не обзначено
                        IMAGEtable[histori.x[histori.x.length-1]][histori.y[histori.y.length-1]]
                                .setImageResource(R.drawable.no);
                        // удаляем это с истории
                        histori.x = Utilities.PopVector(histori.x);
                        histori.y = Utilities.PopVector(histori.y);
                        // меняем ход
                        player = !player;
                        // показываем пользователю чей ход в поле STATUS
                        STATUS.setText(player? val.GetUser1Name() : val.GetUser2Name());
                    }
                }
                // отменять нечего
                catch(Exception e){}
            }
        });

        initAds();
    }

    @Override
    protected void onPause() {
        // Applies the exit animation pair when the screen pauses; onCreate applies the matching
        // entry pair.
        overridePendingTransition(R.anim.activity_to_prev, R.anim.activity_prev);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner goes with the screen, so it no longer holds this activity.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    // создание таблицы
    private void InitPOLE(){
        // pole and the view grid are both size × size from the same value, which keeps their
        // indices aligned. pole starts as all zeros, the easy empty value; choosing the hard level
        // later refills it with -1.
        final int size = ActivityGame.val.GetPoleSize();
        pole = new int[size][size];

        STATUS = findViewById(R.id.GAME_STATUS_PLAYER);
        TABLE = findViewById(R.id.GAME_POLE);
        IMAGEtable = new ImageView[size][size];
        // добавляем рядки
        int im=0;
        for(int i=0 ; i<size; i++){
            TableRow tr = new TableRow(this);
            tr.setId(10000+i);
            tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            tr.setBackgroundColor(Color.BLACK);
            // створюэмо клыткы
            for(int j=0; j<size; j++){
                IMAGEtable[i][j] = new ImageView(this);
                IMAGEtable[i][j].setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                // The tag is a running index, row * size + column, filled in the same order that
                // im counts up. On a 15-cell board the cell at row 2, column 3 carries 33.
                IMAGEtable[i][j].setTag(im);
                IMAGEtable[i][j].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( winner != (gameLVL == 1 ? 0 : -1))
                            return;
                        // узнаем координаты нажатия
                        int xt = (Integer)v.getTag();
                        // Decoding inverts the tag: 33 / 15 = 2 and 33 % 15 = 3 give back row 2,
                        // column 3, and x indexes pole's rows. In easy mode a free cell takes -1
                        // against the bot, or -1 and -3 in turn for two people, with STATUS set to
                        // the next mover's name before the flip. In hard mode a free cell holds
                        // -1, and the user's stone is 1.
                        int x = xt/size, y = xt%size;

                        // лёгкий уровень или игра на двоих
                        if(gameLVL == 1){
                            // поле не заполнено
                            if(pole[x][y] == 0){
                                // играем с кем-то
                                if(CUP){
                                    // заполняем для нас место
                                    checkPole(-1, x, y);
                                }
                                else{ // на двоих
                                    // заполняем в зависимость от игрока нужную клетку
                                    checkPole(player ? -1 : -3, x, y);
                                    // показываем пользователю чей ход в поле STATUS
                                    STATUS.setText(player? val.GetUser2Name() : val.GetUser1Name());
                                }
                                // меняем ход
                                player = !player;
                            }
                            else{ // поле уже заполнено
                                // Easy mode treats only 0 as free, so any stone, including the
                                // bot's -2, brings up this notice, and the turn does not pass.
                                Toast.makeText(ActivityGame.this.getApplicationContext(), ActivityGame.this.getString(R.string.Cell_filled), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // сложный уровень
                        if(gameLVL == 2){
                            // поле не заполнено?
                            if(pole[x][y] == -1){
                                // checkPole stores the 1 and tests for five. While the game goes
                                // on and hardBot returns a move, it also places the bot's answer
                                // with value 0, so the board is back on the user's turn when this
                                // click ends.
                                checkPole(1, x, y);
                                // меняем ход
                                player = !player;
                            }
                            else{ // клетка занята
                                Toast.makeText(ActivityGame.this.getApplicationContext(), ActivityGame.this.getString(R.string.Cell_filled), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Every cell starts with the blank image. printMap never draws empty cells, so
                // blanks come only from here and from the undo button.
                IMAGEtable[i][j].setImageResource(R.drawable.no);
                im++;
                tr.addView(IMAGEtable[i][j]);
            }
            TABLE.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // gameLVL is still 0 here, so printMap matches neither level and draws nothing; on the
        // fresh all-zero grid this call changes no image.
        printMap(pole);
        TABLE.requestLayout();

        // перемещение таблицы
        scale = getApplicationContext().getResources().getDisplayMetrics().density;
        // смещение по вертикале
        final ScrollView sv = findViewById(R.id.GAME_SCROLLV);
        // Posting runs the scroll later on the UI thread, after the rows just added have been laid
        // out. The offset is (size/2 − 5) × 40 × density, plus 0.5 for rounding. A 15-cell board
        // on a density-2 screen gives (7 − 5) × 40 × 2 = 160 px.
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.scrollTo(0, (int) ((val.GetPoleSize()/2-5) * 40 * scale + 0.5f));
            }
        });
        // смещение по горизонтале
        final HorizontalScrollView sh = findViewById(R.id.GAME_SCROLLH);
        sh.post(new Runnable() {
            @Override
            public void run() {
                // The horizontal offset uses size/2 − 4 rather than − 5. On the same board and
                // screen it gives (7 − 4) × 40 × 2 = 240 px.
                sh.scrollTo((int) ((val.GetPoleSize()/2-4) * 40 * scale + 0.5f), 0);
            }
        });
    }

    /**
     * Reached through the legacy showDialog calls, which build each id's dialog once and reuse it
     * afterwards. Titles and item names computed here are therefore fixed the first time each id
     * is shown. Ids in use: 5 picks the level, 0 picks who opens, and 1 ends the game.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder B = null;
        switch (id) {
            case 1: // завершение игры
                final Dialog Pdialog = new Dialog(this);
                Pdialog.setContentView(R.layout.dialog_over);
                // The first user's name appears when the winning code is -1 in easy or 1 in hard.
                // Every other winner gets the second user's name: the bot's -2 or 0, and the
                // second person's -3.
                Pdialog.setTitle(getString(R.string.winner) + " " + ( (winner == -1 && gameLVL == 1) || (winner == 1 && gameLVL == 2)
                        ? ActivityGame.val.GetUser1Name() : ActivityGame.val.GetUser2Name() ));

                // "Loser" is logged only when the bot's code won (-2 easy, 0 hard). A game between
                // two people always logs "Win", since -1 and -3 never match.
                Logs.logGameEnd(getApplicationContext(), ((ApplicationGame) getApplicationContext()).getMixpanel(),
                        ((winner == -2 && gameLVL == 1) || (winner == 0 && gameLVL == 2)
                        ? "Loser" : "Win"));

                // The same test chooses the picture: the loser image when the bot's code won, the
                // win image otherwise.
                int imgResource = ((winner == -2 && gameLVL == 1) || (winner == 0 && gameLVL == 2)
                        ? R.mipmap.player_losersm : R.mipmap.player_win);
                final ImageView animIMAGE = Pdialog.findViewById(R.id.IMAGE_ANIM);
                Glide.with(this).load(imgResource).into(animIMAGE);

                // кнопка ОК
                OK = Pdialog.findViewById(R.id.OVER_OK);
                OK.setOnClickListener(OVER_OK);
                // The dialog cannot be cancelled, so the OK button is the only way out; it leads
                // to the ad or straight to finish().
                Pdialog.setCancelable(false);
                return Pdialog;
            case 5: // выбор уровня сложности игры
                B = new AlertDialog.Builder(this);
                B.setTitle(getString(R.string.difficulty_level));

                String[] game_level = {getString(R.string.difficulty_level_Easy),
                        getString(R.string.difficulty_level_Heavy)};

                B.setCancelable(false);

                B.setItems(game_level, new Dialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int item) {
                                switch (item) {
                                    case 0: // Легко
                                        // Easy keeps winner at 0, which is already the easy empty
                                        // value, and keeps the zero-filled pole that InitPOLE
                                        // built.
                                        gameLVL = 1;
                                        showDialog(0);
                                        break;
                                    case 1: // Тяжело
                                        gameLVL = 2;
                                        // Hard uses -1 as empty, so winner must become -1 before
                                        // taps are accepted. The zero-filled board must also be
                                        // refilled, because a 0 left in hard mode reads as a bot
                                        // stone. hardBot is created here, before dialog 0, because
                                        // the bot may be asked to open.
                                        winner = -1;
                                        // на всяк случай очищаем поле
                                        for (int i = 0; i < pole.length; i++)
                                            for (int j = 0; j < pole[i].length; j++)
                                                pole[i][j] = -1;
                                        // бот для сложного уровня
                                        hardBot = new xo();
                                        // спрашиваем, кто ходит первый
                                        showDialog(0);
                                        break;
                                }
                            }
                        });
                return B.create();
            case 0: // кто первый ходит
                B = new AlertDialog.Builder(this);
                B.setTitle(getString(R.string.First_player));
                String[] first_player = {val.GetUser1Name(), val.GetUser2Name()};
                B.setCancelable(false);

                B.setItems(first_player, new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0: // Первый игрок
                                // The first user opens. Against the bot nothing more happens here,
                                // since the bot moves only in reply inside checkPole or when the
                                // second user is chosen to open.
                                player = true;
                                STATUS.setText(val.GetUser1Name());
                                break;

                            case 1: // Второй игрок
                                // Against the bot, choosing user 2 lets the bot open. In the easy
                                // level the bot's -2 stone goes to the centre, for example (7,7) on a
                                // 15-cell board, and the user moves next. In the
                                // hard level the bot's point is placed with its value 0.
                                if(CUP){ // играем с ЕВМ
                                    // если ход умной Евм
                                    if(gameLVL == 1){
                                        // то первый ход посредине
                                        checkPole(-2, pole.length/2, pole.length/2);
                                    }
                                    // если ход тупой евм
                                    if(gameLVL == 2){
                                        xo_point botMove = hardBot.bot_make_step(0, pole);
                                        checkPole(0, botMove.x[0], botMove.y[0]);
                                    }
                                    // ход первого игрока
                                    STATUS.setText(val.GetUser1Name());
                                }
                                else{ // на двоих
                                    // ход второго игрока
                                    player = false;
                                    // Only two-player games use player to choose a stone code;
                                    // against the bot the user's code is fixed per level, so the
                                    // flag never decides a stone there.
                                    STATUS.setText(val.GetUser2Name());
                                }
                                break;
                        }
                    }
                });
                return B.create();
            default:
                return null;
        }
    }

    private OnClickListener OVER_OK = new OnClickListener() {
        public void onClick(View v) {
            // A true return means show() ran, and the ad's dismiss or show-failure callback will
            // call finish(). A false return means no ad is ready, so the screen closes now.
            if (showAdsAdMob()) {
                // игру закроет реклама
            } else {
                finish();
            }
        }
    };

    // кнопка ОК диалога окончания игры
    private TextView OK;

    // реклама от AdMob
    private void initAds(){
        FrameLayout llBannerAdmob = findViewById(R.id.MAIN_ADS_ADMOB);
        // With ads switched off in the preferences, the banner container is hidden and no
        // interstitial is requested. showAdsAdMob later reads the same setting and returns false,
        // so OK finishes directly.
        if (!((ApplicationGame)getApplication()).getPreference().isAds()) {
            llBannerAdmob.setVisibility(View.GONE);
            return;
        }

        // Установка баннера от AdMob и callbacks
        configBannerAdmob(llBannerAdmob);

        loadAds();
    }

    private void configBannerAdmob(FrameLayout llBannerAdmob) {
        // Returns before touching the container when ads are off, leaving any views already inside
        // it in place.
        if (!((ApplicationGame)getApplication()).getPreference().isAds()){
            return;
        }

        // The container is emptied first so only the new AdView sits in it. onDestroy later
        // destroys that same view through the adView field.
        llBannerAdmob.removeAllViews();
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Banner clicks are logged with this screen's tag so they can be told apart from
                // clicks on other screens.
                Logs.logAdsBannerClick(getApplicationContext(), ((ApplicationGame) getApplication()).getMixpanel(), TAG);
            }
        });

        llBannerAdmob.addView(adView);
        loadBanner(adView);
    }

    private void loadBanner(AdView adView) {

        AdRequest.Builder adRequest = new AdRequest.Builder();

        int consentStatus = ((ApplicationGame)getApplication())
                .getPreference()
                .getConsentStatus();
        // без согласия - неперсонализированная реклама
        if (consentStatus == ConsentInformation.ConsentStatus.UNKNOWN
                || consentStatus == ConsentInformation.ConsentStatus.REQUIRED)  {
            // For UNKNOWN or REQUIRED consent the request carries npa = 1, which asks AdMob for
            // non-personalized ads.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        // The adaptive size is set before loadAd, because the banner needs a size to make its
        // request. getAdSize reads the current screen width each time it is called.
        adView.setAdSize(getAdSize());
        // Start loading the ad in the background.
        adView.loadAd(adRequest.build());
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in density-independent units: a 1080-pixel-wide screen at density 2.75 gives (int)
        // 392.7 = 392. That width is passed to the anchored adaptive size for the current
        // orientation.
        int adWidth = (int) (widthPixels / density);

        // Return the AdSize object.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAds() {
        // No new interstitial is requested once the screen is closing, because an ad loaded then
        // could never be shown here.
        if (isFinishing()) {
            return;
        }

        AdRequest.Builder adRequest = new AdRequest.Builder();

        int consentStatus = ((ApplicationGame)getApplication())
                .getPreference()
                .getConsentStatus();
        // без согласия - неперсонализированная реклама
        if (consentStatus == ConsentInformation.ConsentStatus.UNKNOWN
                || consentStatus == ConsentInformation.ConsentStatus.REQUIRED)  {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        // Load an ad.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest.build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        // This is the only place interstitialAd becomes non-null. Until this
                        // callback arrives, showAdsAdMob returns false and OK closes the game
                        // without an ad.
                        ActivityGame.this.interstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the field stays null and no retry is made here, so the game
                        // ends without an ad.
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    public boolean showAdsAdMob() {
        // Returns true only when show() was called; the caller then relies on the dismiss or
        // failed-to-show callback to finish.
        boolean available = ((ApplicationGame) getApplication()).getPreference().isAds();

        if (!available) {
            return false;
        }

        if (interstitialAd == null) {
            Log.i(TAG, "Wait ads configuration...");
            return false;
        }

        if (interstitialAd != null) {
            // The callback is attached before show() so that dismissal or failure reaches this
            // screen. Both paths end in finish(), which is why OVER_OK does not finish the screen
            // itself after a true return.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    if (isFinishing()) {
                        return;
                    }

                    // An interstitial object is shown only once, so the reference is dropped and a
                    // new ad requested. The game then closes, as it would after the ad.
                    interstitialAd = null;

                    loadAds();
                    finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Logs.logAdsInterstitialShow(getApplicationContext(),
                            ((ApplicationGame) getApplication()).getMixpanel(), TAG, Logs.LOG_ADS_INTERSTITIAL_TYPE_GAME);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Logs.logAdsInterstitialClick(getApplicationContext(),
                            ((ApplicationGame)getApplication()).getMixpanel(), TAG, Logs.LOG_ADS_INTERSTITIAL_TYPE_GAME);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                    // Dismissal is the normal way out after an ad: the shown ad object is released
                    // and the game closes.
                    interstitialAd = null;

                    finish();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
            interstitialAd.show(this);
            Log.i(TAG, "show ads!");
            return true;
        }

        return false;
    }

    // функция перемещения поля
    private float scale;
    // лвл сложности игры
    private int gameLVL = 0; // 1 - легко, 2 - сложно

    /**
     * The guard is true whenever winner differs from the level's empty value. That happens after a
     * win, and also before a level is chosen, when winner 0 is compared with -1. In both cases the
     * method returns false without calling super, so the default back handling is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // после окончания игры кнопка назад не работает
        if((keyCode == KeyEvent.KEYCODE_BACK) && (winner != (gameLVL == 1 ? 0 : -1))){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // проверка поля на окончанние игры
    private void checkPole(int step, int x, int y){
        // Single entry point for every stone, from the users and from both bots. It writes pole,
        // appends the history, repaints, and then either ends the game or asks the bot for a
        // reply. The bot's own move comes back through here with the bot's code, which stops the
        // recursion after one level.
        pole[x][y] = step;
        histori.x = Utilities.AddToVector(histori.x, x);
        histori.y = Utilities.AddToVector(histori.y, y);
        printMap(pole);

        // printMap has just drawn every stone with its plain picture, which also clears the
        // previous highlight, so only the newest stone shows a _new picture. The user's codes (-1
        // easy, 1 hard) get x_new, and every other code gets o_new.
        if(gameLVL == 1){
            IMAGEtable[x][y].setImageResource(step == -1 ? R.drawable.x_new : R.drawable.o_new);
        }
        if(gameLVL == 2){
            IMAGEtable[x][y].setImageResource(step == 1 ? R.drawable.x_new : R.drawable.o_new);
        }

        // проверка после моего хода
        // isOver returns the value of the stones that formed five in a row, or the empty value of
        // the level (0 easy, -1 hard) if there is none. Storing it in winner is what blocks
        // further board clicks and the back key.
        winner = isOver(pole);
        // The game is over when isOver returns any code other than the level's empty value.
        // Returning early here keeps the bot from answering on a finished board.
        if( (winner != 0 && gameLVL == 1 ) ||
            (winner != -1 && gameLVL == 2) ){
            // таблица стаёт не активной
            TABLE.setEnabled(false);
            // сообщаем о конце игры
            Toast.makeText(getApplicationContext(), getString(R.string.game_over), Toast.LENGTH_LONG).show();
            // даём время на осознание происходящего
            Runnable showOverDialog = new Runnable() {
                @Override
                public void run() {
                    showDialog(1);
                }
            };
            // The over dialog appears 3000 ms later through the handler, so the highlighted five
            // and the toast are seen first. Taps and the back key are already blocked through
            // winner in the meantime.
            handler.postDelayed(showOverDialog, 3000);
            return;
        }
        // если играем с ЕВМ
        if(CUP){
            // The easy bot replies only after the user's -1 in a bot game. CUP_GO ends in
            // checkPole(-2), which fails this test, so the bot answers once per user move.
            // Two-player games never reach this point, because CUP is false.
            if(gameLVL == 1){
                if(step == -1){ // ходил игрок - отвечает бот
                    CUP_GO();
                }
            }
            if(gameLVL == 2){
                if(step == 1){ // ходил игрок - отвечает бот
                    // The hard bot is asked with the level's bot code 0 and the whole board. Its
                    // reply is placed with checkPole(0, ...), and the step == 1 test stops that
                    // call from asking again.
                    xo_point botMove = hardBot.bot_make_step(0, pole);
                    // (-1, -1): no empty cell is left, so the bot has no move.
                    if(botMove.x[0] < 0)
                        return;
                    // Scrolls the view to the bot's cell before the stone is placed, so the user
                    // sees the answer.
                    PolePosition(botMove.x[0], botMove.y[0]);
                    checkPole(0,  botMove.x[0], botMove.y[0]);
                }
            }

        }
    }

    // процедура печати и заполнения массива
    private void printMap(int[][] matrix){
        // Repaints every stone of the matrix from its code, with one switch per level. Empty
        // codes, and gameLVL 0, have no case, so empty cells keep whatever image they already had.
        // Easy draws -1 as x and both -2 and -3 as o; hard draws 1 as x and 0 as o.
        for(int i=0; i<matrix.length; i++){
            for(int j=0 ; j<matrix[i].length; j++){
                if(gameLVL == 1){
                    switch(matrix[i][j]){
                    case(-1):IMAGEtable[i][j].setImageResource(R.drawable.x);
                        break;
                    case(-2):IMAGEtable[i][j].setImageResource(R.drawable.o);
                        break;
                    case(-3):IMAGEtable[i][j].setImageResource(R.drawable.o);
                        break;
                    }
                }
                if(gameLVL == 2){
                    switch(matrix[i][j]){
                    case(0):IMAGEtable[i][j].setImageResource(R.drawable.o);
                        break;
                    case(1):IMAGEtable[i][j].setImageResource(R.drawable.x);
                        break;
                    }
                }
            }
        }
    }

    // построение алгоритма игры с ЕВМ
    private void CUP_GO(){

        // просчитанная позиция ход атакующих Евм
        int CupMAX [][] = CupATTACK( pole.clone() );
        // просчитанная позиция ход атакующего Хумана
        int HimanMAX [][] = HimanATTACK( pole.clone() );

        // складываем позиции
        CupMAX = SummMatrixItem(CupMAX, HimanMAX);

        // добвление обнаружение Х и высчитываниеим нового трафика
        CupMAX = search_X(pole.clone(), CupMAX,-1,-2);
        // корекция А ЕСЛИ ПРЯМ X_X (добавление обнаружение Х и высчитываниеим нового трафика в случае, если Х два)
        CupMAX = search_X_bild(pole.clone(), CupMAX,-1,-2);

        // ДОБАВЛЕНИЕ ПРИРОРИТЕТА НА ЕВМ
        CupMAX = search_varios_ATTAC(pole.clone(), CupMAX, -2, -1);
        // ДОБАВЛЕНИЕ ПРИРОРИТЕТА НА ЧЕЛОВЕКА
        CupMAX = search_varios_ATTAC(pole.clone(), CupMAX, -1, -2);

        // проверка на РЕВ
        CupMAX = fixPatterns(pole, CupMAX);

        // поиск угроз обнаружение
        CupMAX = fixCrossedPairs(pole, CupMAX, -2, -1);

        // In the chain above, pole.clone() copies only the outer array, so every helper sees
        // pole's own rows and must only read them. The two line maps are summed first; each later
        // pass only raises cells to a floor and keeps the larger value. Every writer raises only
        // cells that are empty on the board. M starts at the top-left score, and the scan keeps
        // the largest, using CupMAX.length for both sizes because the board is square.
        int M = CupMAX[0][0];
        // поиск наибольшего
        for(int i=0 ; i<CupMAX.length; i++){
            for(int j=0 ; j<CupMAX.length; j++){
                if( CupMAX[i][j] > M )
                    M = CupMAX[i][j];
            }
        }
        // забираем все SEARCH елементы
        int S[][] = null;
        // Every cell equal to M is collected, so ties are kept. S cannot stay null, because the
        // scan above met M at least once. A positive M always lies on an empty cell, since
        // occupied cells keep a score of 0.
        for(int i=0 ; i<CupMAX.length; i++)
            for(int j=0 ; j<CupMAX.length; j++)
                if( CupMAX[i][j] == M ){
                    S = AddToMAS(S, new int[]{i,j});
                }

        // выбираем рендомно один с найденых елементов
        int rand = (int) (Math.random()*S.length);
        final int X = S[rand][0], Y = S[rand][1];

        // перемещение полу на поподание в найденой клетке
        // смещение по вертикале
        final ScrollView sv = findViewById(R.id.GAME_SCROLLV);
        // Uses the same scroll formula as PolePosition, applied to the chosen row X and column Y
        // before the stone is placed.
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.scrollTo(0, (int) ((X-5) * 40 * scale + 0.5f));
            }
        });
        // смещение по горизонтале
        final HorizontalScrollView sh = findViewById(R.id.GAME_SCROLLH);
        sh.post(new Runnable() {
            @Override
            public void run() {
                sh.scrollTo((int) ((Y-4) * 40 * scale + 0.5f), 0);
            }
        });

        // Places the bot's -2 through checkPole, which may end the game; that call does not start
        // another bot move.
        checkPole(-2,  S[rand][0], S[rand][1]);
    }

    // перемещение поля
    private void PolePosition(final int X, final int Y){
        // перемещение полу на поподание в найденой клетке
        // смещение по вертикале
        final ScrollView sv = findViewById(R.id.GAME_SCROLLV);
        sv.post(new Runnable() {
            @Override
            public void run() {
                // Row X maps to a vertical offset of (X − 5) × 40 × density, rounded by adding
                // 0.5. Row 9 at density 2 gives 320 px, and rows 0 to 4 give zero or negative
                // offsets.
                sv.scrollTo(0, (int) ((X-5) * 40 * scale + 0.5f));
            }
        });
        // смещение по горизонтале
        final HorizontalScrollView sh = findViewById(R.id.GAME_SCROLLH);
        sh.post(new Runnable() {
            @Override
            public void run() {
                // Column Y uses Y − 4, so column 9 at density 2 gives (9 − 4) × 40 × 2 = 400 px.
                sh.scrollTo((int) ((Y-4) * 40 * scale + 0.5f), 0);
            }
        });
    }

    // функция добавление в МАССИВ
    private int[][] AddToMAS(int[][] MAS, int x[]){
        // Grows an array of pairs by one on each call, copying the row references into a new outer
        // array; a null input starts a one-row array. Callers must keep the returned array,
        // because the one passed in is not changed.
        if(MAS==null)
            return new int[][]{x};
        int[][] MAScopy = new int[ MAS.length+1 ][MAS[0].length];
        for( int i=0 ; i<MAS.length ; i++)
            MAScopy[i]=MAS[i];
        MAScopy[MAS.length] = x;
        return MAScopy;
    }

    // функция проверки таблицы на конец игры
    private int isOver(int pole[][]){
        //по горизонтали и вертикали
        for( int i=0 ; i<pole.length ; i++){
            for( int j=0 ; j<pole.length-4 ; j++){
                // A start cell holding the level's empty value is skipped, so five empty cells
                // never count. A run of the user's code (-1 easy, 1 hard) is highlighted with
                // x_new and any other code with o_new, and the stone value is returned.
                if( (pole[i][j] != (gameLVL == 1 ? 0 : -1)) && (pole[i][j]==pole[i][j+1]) && (pole[i][j]==pole[i][j+2]) &&
                    (pole[i][j]==pole[i][j+3]) && (pole[i][j]==pole[i][j+4]) ){
                    if(pole[i][j] == (gameLVL == 1 ? -1 : 1) ){
                        IMAGEtable[i][j].setImageResource(R.drawable.x_new);
                        IMAGEtable[i][j+1].setImageResource(R.drawable.x_new);
                        IMAGEtable[i][j+2].setImageResource(R.drawable.x_new);
                        IMAGEtable[i][j+3].setImageResource(R.drawable.x_new);
                        IMAGEtable[i][j+4].setImageResource(R.drawable.x_new);
                    }
                    else{
                        IMAGEtable[i][j].setImageResource(R.drawable.o_new);
                        IMAGEtable[i][j+1].setImageResource(R.drawable.o_new);
                        IMAGEtable[i][j+2].setImageResource(R.drawable.o_new);
                        IMAGEtable[i][j+3].setImageResource(R.drawable.o_new);
                        IMAGEtable[i][j+4].setImageResource(R.drawable.o_new);
                    }
                    return pole[i][j];
                }
                // The column test reads pole[j][i], swapping the indices of the row test in the
                // same pass.
                if( (pole[j][i] != (gameLVL == 1 ? 0 : -1)) && (pole[j][i]==pole[j+1][i]) && (pole[j][i]==pole[j+2][i]) &&
                    (pole[j][i]==pole[j+3][i]) && (pole[j][i]==pole[j+4][i]) ){
                    if(pole[j][i] == (gameLVL == 1 ? -1 : 1) ){
                        IMAGEtable[j][i].setImageResource(R.drawable.x_new);
                        IMAGEtable[j+1][i].setImageResource(R.drawable.x_new);
                        IMAGEtable[j+2][i].setImageResource(R.drawable.x_new);
                        IMAGEtable[j+3][i].setImageResource(R.drawable.x_new);
                        IMAGEtable[j+4][i].setImageResource(R.drawable.x_new);
                    }
                    else{
                        IMAGEtable[j][i].setImageResource(R.drawable.o_new);
                        IMAGEtable[j+1][i].setImageResource(R.drawable.o_new);
                        IMAGEtable[j+2][i].setImageResource(R.drawable.o_new);
                        IMAGEtable[j+3][i].setImageResource(R.drawable.o_new);
                        IMAGEtable[j+4][i].setImageResource(R.drawable.o_new);
                    }
                    return pole[j][i];
                }
            }
        }
        //диагонали верх-вниз
        for( int i=0 ; i<pole.length-4 ; i++){
            // Down-right diagonals start only where both i and j leave four cells of room. Rows
            // and columns are checked first, so if two fives exist, the first one found in this
            // scan order is returned.
            for( int j=0 ; j<pole.length-4 ; j++){
                if( (pole[i][j] != (gameLVL == 1 ? 0 : -1)) &&
                    (pole[i][j]==pole[i+1][j+1]) && (pole[i][j]==pole[i+2][j+2]) &&
                    (pole[i][j]==pole[i+3][j+3]) && (pole[i][j]==pole[i+4][j+4]) ){
                    if(pole[i][j] == (gameLVL == 1 ? -1 : 1) ){
                        IMAGEtable[i][j].setImageResource(R.drawable.x_new);
                        IMAGEtable[i+1][j+1].setImageResource(R.drawable.x_new);
                        IMAGEtable[i+2][j+2].setImageResource(R.drawable.x_new);
                        IMAGEtable[i+3][j+3].setImageResource(R.drawable.x_new);
                        IMAGEtable[i+4][j+4].setImageResource(R.drawable.x_new);
                    }
                    else{
                        IMAGEtable[i][j].setImageResource(R.drawable.o_new);
                        IMAGEtable[i+1][j+1].setImageResource(R.drawable.o_new);
                        IMAGEtable[i+2][j+2].setImageResource(R.drawable.o_new);
                        IMAGEtable[i+3][j+3].setImageResource(R.drawable.o_new);
                        IMAGEtable[i+4][j+4].setImageResource(R.drawable.o_new);
                    }
                    return pole[i][j];
                }
            }
        }
        //диагонали вверх-вниз
        for( int i=0 ; i<pole.length-4 ; i++)
            for( int j=4 ; j<pole.length ; j++)
                if( (pole[i][j] != (gameLVL == 1 ? 0 : -1)) &&
                    (pole[i][j]==pole[i+1][j-1]) && (pole[i][j]==pole[i+2][j-2]) &&
                    (pole[i][j]==pole[i+3][j-3]) && (pole[i][j]==pole[i+4][j-4]) ){
                    // Down-left diagonals start at column 4 or beyond, so j − 4 stays at 0 or
                    // more. If no line matches, the level's empty value is returned, which means
                    // the game goes on.
                    if(pole[i][j] == (gameLVL == 1 ? -1 : 1) ){
                        IMAGEtable[i][j].setImageResource(R.drawable.x_new);
                        IMAGEtable[i+1][j-1].setImageResource(R.drawable.x_new);
                        IMAGEtable[i+2][j-2].setImageResource(R.drawable.x_new);
                        IMAGEtable[i+3][j-3].setImageResource(R.drawable.x_new);
                        IMAGEtable[i+4][j-4].setImageResource(R.drawable.x_new);
                    }
                    else{
                        IMAGEtable[i][j].setImageResource(R.drawable.o_new);
                        IMAGEtable[i+1][j-1].setImageResource(R.drawable.o_new);
                        IMAGEtable[i+2][j-2].setImageResource(R.drawable.o_new);
                        IMAGEtable[i+3][j-3].setImageResource(R.drawable.o_new);
                        IMAGEtable[i+4][j-4].setImageResource(R.drawable.o_new);
                    }
                    return pole[i][j];
                }
        // иначе игра продолжается
        return gameLVL == 1 ? 0 : -1;
    }

    // по слоям функции процеса в бота
    // подсчёт своих фишек вправо по ходу
    private int counInHorizontalLINEright(int pole[][], int x, int y){
        // Counts stones equal to the one at (x, y) in the five cells from y rightward, the start
        // included. Empty cells are passed over, and the first other stone ends the walk, so -2,
        // 0, -2, -2, -1 gives 3. The empty test is 0, the easy code, and only the easy bot uses
        // these helpers.
        int RenjuTEMP = 0, count = 0;
        RenjuTEMP = pole[x][y];
        for(int i=y ; i<y+5 && i<pole[x].length ; i++){
            if(pole[x][i]==RenjuTEMP)
                count++;
            if( (pole[x][i]!=RenjuTEMP) && (pole[x][i]!=0) )
                break;
        }
        return count;
    }

    // закрашивание на трафике
    private int[][] AddPriorityHorizontalLINEright(int EVM[][], int EVMpriority[][], int x, int y, int count_right, int count_left){
        // Paints rightward from the stone at (x, y) into EVMpriority, changing it in place and
        // returning the same array. Cells only ever grow, so later calls for other stones keep the
        // larger score. count_right sets the starting priority through countPriority.
        int RenjuTEMP = EVM[x][y];

        int position = 0;
        int priority = countPriority(count_right,RenjuTEMP);

        //высчитываем на сколько места еще
        for(int i=y ; i<y+5 && i<EVM[x].length ; i++){
            if(EVM[x][i]==RenjuTEMP){
                position++;
            }
            else if(EVM[x][i]==0){
                position++;
            }
            else break;
        }
        for(int i=y ; i>y-5 && i>=0 ; i--){
            if(EVM[x][i]==0){
                position++;
            }
            else if(EVM[x][i]==RenjuTEMP){
                position++;
            }
            else break;
        }
        
        // position adds the open cells (own or empty) found walking right and walking left, up to
        // five each. Both walks count the start, so position > 5 means at least five distinct open
        // cells around the stone. A stone at column 3 with enemies at columns 1 and 6 gives 3 + 2
        // = 5 and paints nothing, since only four cells are free between them.
        if(position>5){

            // закрашивание на трафике
            for(int i=y ; i<y+5 && i<EVM[x].length; i++){

                // пустая клетка
                if(EVM[x][i]==0){
                    // The edge test reads the cell just before the start and the cell count_left
                    // steps ahead. Each side passes when it holds an own stone or is empty, or
                    // when its count is 4 or more. Reading off the board throws, and the catch
                    // then writes the value without the test, so stones on the edge still paint.
                    try{
                        // края линии не закрыты противником
                        if( (EVM[x][y-1]==RenjuTEMP || EVM[x][y-1]==0 || count_right>=4)
                        &&  (EVM[x][y+count_left]==RenjuTEMP || EVM[x][y+count_left]==0 || count_left>=4) ){
                            // Negative priorities are clamped to 0, and a cell takes the value
                            // only when it is larger than what it holds. For a bot pair (count 2),
                            // the walk -2, 0, -2, 0, 0 writes 4, resets on the second stone,
                            // writes 4, then writes 4/2 − 1 = 1.
                            EVMpriority[x][i] = ( EVMpriority[x][i] < (priority < 0? 0 : priority) ) ? (priority < 0 ? 0 : priority) : EVMpriority[x][i] ;
                        }
                    }catch(Exception e){
                        EVMpriority[x][i] = ( EVMpriority[x][i] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[x][i] ;
                    }

                    // корекция на трафик в сторону если круговая стенка свободна
                    EVMpriority[x][i] = ( (count_right==4) && (EVMpriority[x][i] < priority) ) ? priority : EVMpriority[x][i] ;

                    // установка приоритета в перед за счет кратной блокировки
                    if( (count_right==2) && (RenjuTEMP==-1) ){
                        // For a human pair (count 2 of -1), the priority doubles on empty cells
                        // within count steps of the start and drops to 0 beyond them. Otherwise it
                        // decays as priority/2 - 1, for example 4 → 1 → -1, and the clamp turns
                        // the -1 into 0. Reaching another own stone resets the priority to the
                        // countPriority value.
                        priority = Math.abs(i-y) <= count_right ? priority*2 : 0 ;
                    }
                    else
                        priority = priority/2-1;
                }

                // находим что наше
                else if(EVM[x][i]==RenjuTEMP){
                    // увелечение приоритета за счет кратной блокировки
                    priority = countPriority(count_right,RenjuTEMP);
                }

                // выходит из закрашивания по трафику
                else break;
            }

        }

        return EVMpriority;
    }

    // подсчёт своих фишек влево по ходу
    private int counInHorizontalLINEleft(int pole[][], int x, int y){
        int RenjuTEMP = 0, count = 0;
        RenjuTEMP = pole[x][y];
        for(int i=y ; i>y-5 && i>=0 ; i--){
            if(pole[x][i]==RenjuTEMP)
                count++;
            if( (pole[x][i]!=RenjuTEMP) && (pole[x][i]!=0) )
                break;
        }
        return count;
    }

    // закрашивание на трафике
    private int[][] AddPriorityHorizontalLINEleft(int EVM[][], int EVMpriority[][], int x, int y, int count_left, int count_right){
        int RenjuTEMP = EVM[x][y];

        int position = 0;
        int priority = countPriority(count_left,RenjuTEMP);

        //высчитываем на сколько места еще
        for(int i=y ; i<y+5 && i<EVM[x].length ; i++){
            if(EVM[x][i]==0){
                position++;
            }
            else if(EVM[x][i]==RenjuTEMP){
                position++;
            }
            else break;
        }

        for(int i=y ; i>y-5 && i>=0 ; i--){
            if(EVM[x][i]==0){
                position++;
            }
            else if(EVM[x][i]==RenjuTEMP){
                position++;
            }
            else break;
        }

        // Mirror of the rightward painter: the same open-cell count, then a walk from y toward
        // column 0. Its edge test reads the cell just after the start and the cell count_right
        // steps behind.
        if(position>5){

            // закрашивание на трафике
            for(int i=y ; i>y-5 && i>=0; i--){

                // пустая клетка
                if(EVM[x][i]==0){
                    try{
                        // края линии не закрыты противником
                        if( (EVM[x][y+1]==RenjuTEMP || EVM[x][y+1]==0 || count_left>=4)
                        &&  (EVM[x][y-count_right]==RenjuTEMP || EVM[x][y-count_right]==0 || count_right>=4) ){
                            EVMpriority[x][i] = ( EVMpriority[x][i] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[x][i] ;
                        }
                    }catch(Exception e){
                        EVMpriority[x][i] = ( EVMpriority[x][i] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[x][i] ;
                    }

                    // корекция на трафик в сторону если круговая стенка свободна
                    EVMpriority[x][i] = ( (count_left==4) && (EVMpriority[x][i] < priority ) ) ? priority : EVMpriority[x][i] ;

                    // установка приоритета в перед для кратной блокировки
                    if( (count_left==2) && (RenjuTEMP==-1) ){
                        priority = Math.abs(i-y) <= count_left ? priority*2 : 0 ;
                    }
                    else
                        priority = priority/2-1;
                }
                
                // находим что наше
                else if(EVM[x][i]==RenjuTEMP){
                    // увелечение приоритета для кратной блокировки
                    priority = countPriority(count_left, RenjuTEMP);
                }

                else
                    break;
            
            }

        }

        return EVMpriority;
    }

    // высчитываниеим линии противников
    private int counInVerticalLINEtop(int pole[][], int x, int y){
        // Same counting as the row helpers, walking up the column through rows x, x − 1 and
        // onward, at most five cells and no further than row 0.
        int RenjuTEMP = 0, count = 0;
        RenjuTEMP = pole[x][y];
        for(int i=x ; i>x-5 && i>=0 ; i--){
            if(pole[i][y]==RenjuTEMP)
                count++;
            if( (pole[i][y]!=RenjuTEMP) && (pole[i][y]!=0) )
                break;
        }
        return count;
    }

    // закрашивание на трафике
    private int[][] AddPriorityVerticalLINEtop(int EVM[][], int EVMpriority[][], int x, int y, int count_top, int count_buttom){
        int RenjuTEMP = EVM[x][y];

        int position = 0;
        int priority = countPriority(count_top,RenjuTEMP);

        //высчитываем на сколько места еще
        for(int i=x ; i<x+5 && i<EVM.length ; i++){
            if(EVM[i][y]==0){
                position++;
            }
            else if(EVM[i][y]==RenjuTEMP){
                position++;
            }
            else break;
        }

        for(int i=x ; i>x-5 && i>=0 ; i--){
            if(EVM[i][y]==0){
                position++;
            }
            else if(EVM[i][y]==RenjuTEMP){
                position++;
            }
            else break;
        }

        // Vertical painter walking upward toward row 0. position uses the same double-counted
        // start, so the rule of five distinct open cells holds along the column.
        if(position>5){

            // процес
            for(int i=x ; i>x-5 && i>=0 ; i--){

                // пустая клетка
                if(EVM[i][y]==0){
                    // Edge test for the upward walk: the cell below the start and the cell
                    // count_buttom rows above it. A read off the board falls to the catch, which
                    // writes the value anyway.
                    try{
                        // края линии не закрыты противником
                        if( (EVM[x+1][y]==RenjuTEMP || EVM[x+1][y]==0 || count_top>=4)
                        &&  (EVM[x-count_buttom][y]==RenjuTEMP || EVM[x-count_buttom][y]==0 || count_buttom>=4) ){
                            EVMpriority[i][y] = ( EVMpriority[i][y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][y] ;
                        }
                    }catch(Exception e){
                        EVMpriority[i][y] = ( EVMpriority[i][y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][y] ;
                    }

                    // корекция на трафик в сторону если круговая стенка свободна
                    EVMpriority[i][y] = ( (count_top==4) && (EVMpriority[i][y] < priority) ) ? priority : EVMpriority[i][y] ;

                    // установка приоритета в перед для кратной блокировки
                    if( (count_top==2) && (RenjuTEMP==-1) ){
                        priority = Math.abs(i-x) <= count_top ? priority*2 : 0 ;
                    }
                    else
                        priority = priority/2-1;
                    
                }

                // находим что наше
                else if(EVM[i][y]==RenjuTEMP){
                    // увелечение приоритета для кратной блокировки
                    priority = countPriority(count_top, RenjuTEMP);
                }

                else break;

            }

        }

        return EVMpriority;
    }

    // высчитываниеим линии противников
    private int counInVerticalLINEbuttom(int pole[][], int x, int y){
        // Counts down the column, rows x to x + 4, stopping at the last row or at the first other
        // stone.
        int RenjuTEMP = 0, count = 0;
        RenjuTEMP = pole[x][y];
        for(int i=x ; i<x+5 && i<pole.length ; i++){
            if(pole[i][y]==RenjuTEMP)
                count++;
            if( (pole[i][y]!=RenjuTEMP) && (pole[i][y]!=0) )
                break;
        }
        return count;
    }

    // закрашивание на трафике
    private int[][] AddPriorityVerticalLINEbuttom(int EVM[][], int EVMpriority[][], int x, int y, int count_buttom, int count_top){
        int RenjuTEMP = EVM[x][y];

        int position = 0;
        int priority = countPriority(count_buttom,RenjuTEMP);

        //высчитываем на сколько места еще
        for(int i=x ; i<x+5 && i<EVM.length ; i++){
            if(EVM[i][y]==0){
                position++;
            }
            else if(EVM[i][y]==RenjuTEMP){
                position++;
            }
            else break;
        }

        for(int i=x ; i>x-5 && i>=0 ; i--){
            if(EVM[i][y]==0){
                position++;
            }
            else if(EVM[i][y]==RenjuTEMP){
                position++;
            }
            else break;
        }

        // Downward painter: fills rows x to x + 4 in the stone's column, stopping at the last row
        // or at an enemy stone.
        if(position>5){

            // процес
            for(int i=x ; i<x+5 && i<EVM.length ; i++){

                // пустая клетка
                if(EVM[i][y]==0){
                    // Edge test for the downward walk: one row above the start and count_top rows
                    // below it.
                    try{
                        // края линии не закрыты противником
                        if( (EVM[x-1][y]==RenjuTEMP || EVM[x-1][y]==0 || count_buttom>=4)
                        &&  (EVM[x+count_top][y]==RenjuTEMP || EVM[x+count_top][y]==0 || count_top>=4) ){
                            EVMpriority[i][y] = ( EVMpriority[i][y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][y] ;
                        }
                    }catch(Exception e){
                        EVMpriority[i][y] = ( EVMpriority[i][y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][y] ;
                    }

                    // корекция на трафик в сторону если круговая палка свободна
                    EVMpriority[i][y] = ( (count_buttom==4) && (EVMpriority[i][y] < priority ) ) ? priority : EVMpriority[i][y] ;

                    // установка приоритета для кратной блокировки
                    if( (count_buttom==2) && (RenjuTEMP==-1) ){
                        priority = Math.abs(i-x) <= count_buttom ? priority*2 : 0 ;
                    }
                    else
                        priority = priority/2-1;
                }

                // находим что наше
                else if(EVM[i][y]==RenjuTEMP){
                    // увелечение приоритета для кратной блокировки
                    priority = countPriority(count_buttom, RenjuTEMP);
                }
                

                else break;
            }

        }

        return EVMpriority;
    }



    // высчитываниеим линии противников
    private int counInLINEbuttomRight(int pole[][], int x, int y){
        // Counts along the down-right diagonal and stops at the last row or last column, whichever
        // comes first. y is a local copy, so the caller's column is unchanged.
        int RenjuTEMP = 0, count = 0;
        RenjuTEMP = pole[x][y];
        for(int i=x ; i<x+5 && i<pole.length && y<pole.length ; i++, y++){
            if(pole[i][y]==RenjuTEMP)
                count++;
            if( (pole[i][y]!=RenjuTEMP) && (pole[i][y]!=0) )
                break;
        }
        return count;
    }

    // закрашивание на трафике
    private int[][] AddPriorityLINEbuttomRight(int EVM[][], int EVMpriority[][], int x, int y, int count_buttom,  int count_top){
        // Y walks the column while i walks the row. Y is reset to y before each of the three
        // walks, so each one starts from the stone.
        int Y = y;
        int RenjuTEMP = EVM[x][y];

        int priority = countPriority(count_buttom,RenjuTEMP);
        int position = 0;

        //высчитываем на сколько места еще
        for(int i=x ; i<x+5 && i<EVM.length && Y<EVM.length ; i++, Y++){
            if(EVM[i][Y]==0){
                position++;
            }
            else if(EVM[i][Y]==RenjuTEMP){
                position++;
            }
            else break;
        }

        Y = y;
        for(int i=x ; i>x-5 && i>=0 && Y>=0 ; i--, Y--){
            if(EVM[i][Y]==0){
                position++;
            }
            else if(EVM[i][Y]==RenjuTEMP){
                position++;
            }
            else break;
        }
        
        // Paints down-right from the stone, after the room count above has measured this diagonal
        // in both directions.
        if(position>5){
            
            // процес
            Y = y;
            for(int i=x ; i<x+5 && i<EVM.length && Y<EVM.length ; i++, Y++){

                // пустая клетка
                if(EVM[i][Y]==0){
                    // Edge cells for this diagonal are the one up-left of the start and the one
                    // count_top steps down-right. Reading x − 1 or y − 1 at the top or left edge
                    // throws, and the catch writes the value anyway.
                    try{
                        // края линии не закрыты противником
                        if( (EVM[x-1][y-1]==RenjuTEMP || EVM[x-1][y-1]==0 || count_buttom>=4)
                        &&  (EVM[x+count_top][y+count_top]==RenjuTEMP || EVM[x+count_top][y+count_top]==0 || count_top>=4) ){
                            EVMpriority[i][Y] = ( EVMpriority[i][Y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][Y] ;
                        }
                    }catch(Exception e){
                        EVMpriority[i][Y] = ( EVMpriority[i][Y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][Y] ;
                    }

                    // корекция на трафик в сторону если круговая палка свободна
                    EVMpriority[i][Y] = ( (count_buttom==4) && (EVMpriority[i][Y] < priority ) ) ? priority : EVMpriority[i][Y] ;

                    // установка приоритета для кратной блокировки
                    if( (count_buttom==2) && (RenjuTEMP==-1) ){
                        // The human-pair doubling measures distance by the column offset, which on
                        // a diagonal equals the row offset.
                        priority = Math.abs(Y-y) <= count_buttom ? priority*2 : 0 ;
                    }
                    else
                        priority = priority/2-1;
                }

                // находим что наше
                else if(EVM[i][Y]==RenjuTEMP){
                    // увелечение приоритета для кратной блокировки
                    priority = countPriority(count_buttom, RenjuTEMP);
                }
                

                else break;
            }

        }

        return EVMpriority;
    }

    // высчитываниеим линии противников
    private int counInLINEbuttomLeft(int pole[][], int x, int y){
        // Counts down-left, with the row rising while the column falls, stopping at the last row
        // or at column 0.
        int RenjuTEMP = 0, count = 0;
        RenjuTEMP = pole[x][y];
        for(int i=x ; i<x+5 && i<pole.length && y>=0 ; i++, y--){
            if(pole[i][y]==RenjuTEMP)
                count++;
            if( (pole[i][y]!=RenjuTEMP) && (pole[i][y]!=0) )
                break;
        }
        return count;
    }

    // закрашивание на трафике
    private int[][] AddPriorityLINEbuttomLeft(int EVM[][], int EVMpriority[][], int x, int y, int count_buttom,  int count_top){
        int Y = y;
        int RenjuTEMP = EVM[x][y];

        int priority = countPriority(count_buttom,RenjuTEMP);
        int position = 0;

        //высчитываем на сколько места еще
        for(int i=x ; i<x+5 && i<EVM.length && Y>=0 ; i++, Y--){
            if(EVM[i][Y]==0){
                position++;
            }
            else if(EVM[i][Y]==RenjuTEMP){
                position++;
            }
            else break;
        }

        Y = y;
        for(int i=x ; i>x-5 && i>=0 && Y<EVM.length ; i--, Y++){
            if(EVM[i][Y]==0){
                position++;
            }
            else if(EVM[i][Y]==RenjuTEMP){
                position++;
            }
            else break;
        }

        // Paints down-left from the stone, row rising while the column falls, under the same
        // five-distinct-cells rule.
        if(position>5){

            // процес
            Y = y;
            for(int i=x ; i<x+5 && i<EVM.length && Y>=0 ; i++, Y--){

                // пустая клетка
                if(EVM[i][Y]==0){
                    // Edge cells for this diagonal: the one up-right of the start, and the one
                    // count_top steps down-left.
                    try{
                        // края линии не закрыты противником
                        if( (EVM[x-1][y+1]==RenjuTEMP || EVM[x-1][y+1]==0 || count_buttom>=4)
                        &&  (EVM[x+count_top][y-count_top]==RenjuTEMP || EVM[x+count_top][y-count_top]==0 || count_top>=4) ){
                            EVMpriority[i][Y] = ( EVMpriority[i][Y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][Y] ;
                        }
                    }catch(Exception e){
                        EVMpriority[i][Y] = ( EVMpriority[i][Y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][Y] ;
                    }

                    // корекция на трафик в сторону если круговая палка свободна
                    EVMpriority[i][Y] = ( (count_buttom==4) && (EVMpriority[i][Y] < priority ) ) ? priority : EVMpriority[i][Y] ;

                    // установка приоритета для кратной блокировки
                    if( (count_buttom==2) && (RenjuTEMP==-1) ){
                        priority = Math.abs(Y-y) <= count_buttom ? priority*2 : 0 ;
                    }
                    else
                        priority = priority/2-1;
                }

                // находим что наше
                else if(EVM[i][Y]==RenjuTEMP){
                    // увелечение приоритета для кратной блокировки
                    priority = countPriority(count_buttom, RenjuTEMP);
                }
                

                else break;
            }

        }

        return EVMpriority;
    }

    // высчитываниеим линии противников
    private int counInLINEtopRight(int pole[][], int x, int y){
        // Counts up-right, with the row falling while the column rises, stopping at row 0 or at
        // the last column.
        int RenjuTEMP = 0, count = 0;
        RenjuTEMP = pole[x][y];
        for(int i=x ; i>x-5 && i>=0 && y<pole.length ; i--, y++){
            if(pole[i][y]==RenjuTEMP)
                count++;
            if( (pole[i][y]!=RenjuTEMP) && (pole[i][y]!=0) )
                break;
        }
        return count;
    }

    // закрашивание на трафике
    private int[][] AddPriorityLINEtopRight(int EVM[][], int EVMpriority[][], int x, int y, int count_top,  int count_buttom){
        int Y = y;
        int RenjuTEMP = EVM[x][y];

        int priority = countPriority(count_top,RenjuTEMP);
        int position = 0;

        //высчитываем на сколько места еще
        for(int i=x ; i<x+5 && i<EVM.length && Y>=0 ; i++, Y--){
            if(EVM[i][Y]==0){
                position++;
            }
            else if(EVM[i][Y]==RenjuTEMP){
                position++;
            }
            else break;
        }

        Y = y;
        for(int i=x ; i>x-5 && i>=0 && Y<EVM.length ; i--, Y++){
            if(EVM[i][Y]==0){
                position++;
            }
            else if(EVM[i][Y]==RenjuTEMP){
                position++;
            }
            else break;
        }

        // The up-right painter measures room down-left and then up-right, and then paints
        // up-right, the same direction as its count.
        if(position>5){

            // процес
            Y = y;
            for(int i=x ; i>x-5 && i>=0 && Y<EVM.length ; i--, Y++){

                // пустая клетка
                if(EVM[i][Y]==0){
                    // Edge cells: the one down-left of the start, and the one count_buttom steps
                    // up-right.
                    try{
                        // края линии не закрыты противником
                        if( (EVM[x+1][y-1]==RenjuTEMP || EVM[x+1][y-1]==0 || count_top>=4)
                        &&  (EVM[x-count_buttom][y+count_buttom]==RenjuTEMP || EVM[x-count_buttom][y+count_buttom]==0 || count_buttom>=4) ){
                            EVMpriority[i][Y] = ( EVMpriority[i][Y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][Y] ;
                        }
                    }catch(Exception e){
                        EVMpriority[i][Y] = ( EVMpriority[i][Y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][Y] ;
                    }

                    // корекция на трафик в сторону если круговая палка свободна
                    EVMpriority[i][Y] = ( (count_top==4) && (EVMpriority[i][Y] < priority ) ) ? priority : EVMpriority[i][Y] ;

                    // установка приоритета для кратной блокировки
                    if( (count_top==2) && (RenjuTEMP==-1) ){
                        priority = Math.abs(Y-y) <= count_top ? priority*2 : 0 ;
                    }
                    else
                        priority = priority/2-1;
                }

                // находим что наше
                else if(EVM[i][Y]==RenjuTEMP){
                    // увелечение приоритета для кратной блокировки
                    priority = countPriority(count_top, RenjuTEMP);
                }
                

                else break;
            }

        }

        return EVMpriority;
    }

    // высчитываниеим линии противников
    private int counInLINEtopLeft(int pole[][], int x, int y){
        // Counts up-left with both indices falling, stopping at row 0 or column 0.
        int RenjuTEMP = 0, count = 0;
        RenjuTEMP = pole[x][y];
        for(int i=x ; i>x-5 && i>=0 && y>=0 ; i--, y--){
            if(pole[i][y]==RenjuTEMP)
                count++;
            if( (pole[i][y]!=RenjuTEMP) && (pole[i][y]!=0) )
                break;
        }
        return count;
    }

    // закрашивание на трафике
    private int[][] AddPriorityLINEtopLeft(int EVM[][], int EVMpriority[][], int x, int y, int count_top,  int count_buttom){
        int Y = y;
        int RenjuTEMP = EVM[x][y];

        int priority = countPriority(count_top,RenjuTEMP);
        int position = 0;

        //высчитываем на сколько места еще
        for(int i=x ; i<x+5 && i<EVM.length && Y<EVM.length ; i++, Y++){
            if(EVM[i][Y]==0){
                position++;
            }
            else if(EVM[i][Y]==RenjuTEMP){
                position++;
            }
            else break;
        }

        Y = y;
        for(int i=x ; i>x-5 && i>=0 && Y>=0 ; i--, Y--){
            if(EVM[i][Y]==0){
                position++;
            }
            else if(EVM[i][Y]==RenjuTEMP){
                position++;
            }
            else break;
        }

        // Paints up-left with both indices falling, stopping at row 0, column 0 or an enemy stone.
        if(position>5){

            // процес
            Y = y;
            for(int i=x ; i>x-5 && i>=0 && Y>=0 ; i--, Y--){

                // пустая клетка
                if(EVM[i][Y]==0){
                    // Edge cells: the one down-right of the start, and the one count_buttom steps
                    // up-left.
                    try{
                        // края линии не закрыты противником
                        if( (EVM[x+1][y+1]==RenjuTEMP || EVM[x+1][y+1]==0 || count_top>=4)
                        &&  (EVM[x-count_buttom][y-count_buttom]==RenjuTEMP || EVM[x-count_buttom][y-count_buttom]==0 || count_buttom>=4) ){
                            EVMpriority[i][Y] = ( EVMpriority[i][Y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][Y] ;
                        }
                    }catch(Exception e){
                        EVMpriority[i][Y] = ( EVMpriority[i][Y] < (priority < 0? 0 : priority) ) ? (priority < 0? 0 : priority) : EVMpriority[i][Y] ;
                    }

                    // корекция на трафик в сторону если круговая палка свободна
                    EVMpriority[i][Y] = ( (count_top==4) && (EVMpriority[i][Y] < priority ) ) ? priority : EVMpriority[i][Y] ;

                    // установка приоритета для кратной блокировки

                        if( (count_top==2) && (RenjuTEMP==-1) )
                            priority = Math.abs(Y-y) <= count_top ? priority*2 : 0 ;
                        else
                            priority = priority/2-1;

                }

                // находим что наше
                else if(EVM[i][Y]==RenjuTEMP){
                    // увелечение приоритета для кратной блокировки
                    priority = countPriority(count_top, RenjuTEMP);
                }
                

                else break;
            }

        }

        return EVMpriority;
    }


    // процеса центра атаки
    // поиск нужных линий на ЕВМ
    private int[][] CupATTACK(int EVM[][]){

        // массив для записи приоритетов
        int EVMpriority[][] = new int[EVM.length][EVM[0].length];
        // пробеление по массиву
        for( int i=0 ; i<EVM.length; i++)
            for( int j=0 ; j<EVM[i].length; j++)
                // находим фишку ЕВМ
                if( EVM[i][j]==-2 ){

                    // назначение прищетов по горизонталям На ЕВМ
                    // защет в право по ходу
                    int count_right = counInHorizontalLINEright(EVM, i, j),
                    // защет в лево по ходу
                    count_left = counInHorizontalLINEleft(EVM, i, j);

                    // закрашивание на трафике
                    EVMpriority = AddPriorityHorizontalLINEright(EVM, EVMpriority, i, j, count_right, count_left);
                    // CupATTACK visits every bot stone (-2). For each of the four line directions
                    // it counts both ways and paints both ways into one fresh priority matrix that
                    // starts at 0. Each painter returns the matrix it was given, so all eight
                    // paint calls for all stones pile into the same array, and each cell keeps its
                    // largest score.
                    EVMpriority = AddPriorityHorizontalLINEleft(EVM, EVMpriority, i, j, count_left, count_right);

                    // назначение прищетов по вертиклями Евм
                    // защет вверх
                    int count_top = counInVerticalLINEtop(EVM, i, j),
                    // защет вниз
                    count_buttom = counInVerticalLINEbuttom(EVM, i, j);

                    // закрашивание на трафике ЕВМ
                    EVMpriority = AddPriorityVerticalLINEtop(EVM, EVMpriority, i, j, count_top, count_buttom);
                    // The vertical counts use count_top and count_buttom. The same two variables
                    // are reused for each diagonal below, so each pair must be recomputed before
                    // its paint calls, as is done here.
                    EVMpriority = AddPriorityVerticalLINEbuttom(EVM, EVMpriority, i, j, count_buttom, count_top);

                            // назначение прищетов по диоганалям лево верх - право низ ЕВМ
                            // защет вниз вправо
                            count_buttom = counInLINEbuttomRight(EVM, i, j);
                            // защет вверх влево
                            count_top = counInLINEtopLeft(EVM, i, j);

                            // закрашивание на трафике ЕВМ
                            EVMpriority = AddPriorityLINEbuttomRight(EVM, EVMpriority, i, j, count_buttom, count_top);
                            // Main diagonal: count_buttom is taken down-right and count_top
                            // up-left, and each painter receives its own direction's count first.
                            EVMpriority = AddPriorityLINEtopLeft(EVM, EVMpriority, i, j, count_top, count_buttom);

                            // назначение прищетов по диоганалям лево низ - право верх ЕВМ
                            // защет вверх вправо
                            count_top = counInLINEtopRight(EVM, i, j);
                            // защет вниз влево
                            count_buttom = counInLINEbuttomLeft(EVM, i, j);

                            // закрашивание на трафике ЕВМ
                            EVMpriority = AddPriorityLINEtopRight(EVM, EVMpriority, i, j, count_top, count_buttom);
                            // Anti-diagonal: count_top is now the up-right count and count_buttom
                            // the down-left one.
                            EVMpriority = AddPriorityLINEbuttomLeft(EVM, EVMpriority, i, j, count_buttom, count_top);

                }

        return EVMpriority;
    }

    // поиск нужных линий на ЧЕЛОВЕКА
    private int[][] HimanATTACK(int EVM[][]){

        // массив для записи приоритетов
        int EVMpriority[][] = new int[EVM.length][EVM[0].length];
        // пробеление по массиву
        for( int i=0 ; i<EVM.length; i++)
            for( int j=0 ; j<EVM[i].length; j++)
                // находим фишку человека
                if( EVM[i][j]==-1 ){

                    // назначение прищетов по горизонталям
                    // защет в право по ходу
                    int count_right = counInHorizontalLINEright(EVM, i, j),
                    // защет в лево по ходу
                    count_left = counInHorizontalLINEleft(EVM, i, j);

                    // закрашивание на трафике
                    EVMpriority = AddPriorityHorizontalLINEright(EVM, EVMpriority, i, j, count_right, count_left);
                    // Same scheme as CupATTACK, for the human's stones (-1). Through countPriority,
                    // human lines of 3 or more score lower than the bot's lines of the same
                    // length.
                    EVMpriority = AddPriorityHorizontalLINEleft(EVM, EVMpriority, i, j, count_left, count_right);

                    // назначение прищетов по вертиклями
                    // защет вверх
                    int count_top = counInVerticalLINEtop(EVM, i, j),
                    // защет вниз
                    count_buttom = counInVerticalLINEbuttom(EVM, i, j);

                    // закрашивание на трафике
                    EVMpriority = AddPriorityVerticalLINEtop(EVM, EVMpriority, i, j, count_top, count_buttom);
                    EVMpriority = AddPriorityVerticalLINEbuttom(EVM, EVMpriority, i, j, count_buttom, count_top);

                            // назначение прищетов по диоганалям лево верх - право низ
                            // защет вниз вправо
                            count_buttom = counInLINEbuttomRight(EVM, i, j);
                            // защет вверх влево
                            count_top = counInLINEtopLeft(EVM, i, j);

                            // закрашивание на трафике
                            EVMpriority = AddPriorityLINEbuttomRight(EVM, EVMpriority, i, j, count_buttom, count_top);
                            EVMpriority = AddPriorityLINEtopLeft(EVM, EVMpriority, i, j, count_top, count_buttom);

                            // назначение прищетов по диоганалям лево низ - право верх
                            // защет вверх вправо
                            count_top = counInLINEtopRight(EVM, i, j);
                            // защет вниз влево
                            count_buttom = counInLINEbuttomLeft(EVM, i, j);

                            // закрашивание на трафике
                            EVMpriority = AddPriorityLINEtopRight(EVM, EVMpriority, i, j, count_top, count_buttom);
                            EVMpriority = AddPriorityLINEbuttomLeft(EVM, EVMpriority, i, j, count_buttom, count_top);

                }

        return EVMpriority;
    }

    // складывание массива
    private int[][] SummMatrixItem(int EVMatt[][], int HimanATTACK[][]){
        // Adds the bot and human maps cell by cell into a new matrix. Both inputs hold only
        // non-negative scores, so a sum below −50 can only come from int overflow, and such cells
        // become Integer.MAX_VALUE. For example, 2013265920 + 2013265920 wraps to −268435456 and
        // is stored as MAX_VALUE, while 119304647 + 63161283 = 182465930 stays as it is.
        int EVM[][] = new int[EVMatt.length][EVMatt.length];

        for(int i=0; i<EVMatt.length; i++){
            for(int j=0; j<EVMatt[i].length; j++)
                EVM[i][j] = ( (EVMatt[i][j]+HimanATTACK[i][j]) < -50 ) ?
                Integer.MAX_VALUE : EVMatt[i][j]+HimanATTACK[i][j] ;
        }

        return EVM;
    }

    // функция обнаружения комбинации из 5 в Х и получении роли в указанному элементу таблицы
    private int[][] search_X(int EVM[][], int EVMpriority[][], int desired, int enemy){
        // Looks for the desired side's stones on all four arms of a plus, or on all four corners
        // of an X, around (x, y), with no enemy stone two cells out. An empty centre is raised to
        // at least 67108469. The loops stay two cells inside every edge, so the ±2 reads never
        // leave the board. CUP_GO calls it with the human's -1 as desired.
        int FULLENEMY = 67108469;
        for(int x=2; x<EVM.length-2; x++){
            for(int y=2; y<EVM[x].length-2; y++){

                // это Х
                if( (desired == EVM[x-1][y])
                &&  (desired == EVM[x+1][y])
                &&  (desired == EVM[x][y-1])
                &&  (desired == EVM[x][y+1])
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y])
                &&  (enemy != EVM[x+2][y])
                &&  (enemy != EVM[x][y-2])
                &&  (enemy != EVM[x][y+2])  ){
                    
                    // Only an empty centre is raised, and only up to the floor; a cell already
                    // above 67108469 keeps its score.
                    if(EVM[x][y] == 0)
                        EVMpriority[x][y] = EVMpriority[x][y] > FULLENEMY ? EVMpriority[x][y] : FULLENEMY ;
                }
                
                // это специальный Х
                if(      (desired == EVM[x-1][y-1])
                &&  (desired == EVM[x+1][y+1])
                &&  (desired == EVM[x+1][y-1])
                &&  (desired == EVM[x-1][y+1])
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y-2])
                &&  (enemy != EVM[x+2][y+2])
                &&  (enemy != EVM[x+2][y-2])
                &&  (enemy != EVM[x-2][y+2])  ){

                    if(EVM[x][y] == 0)
                        EVMpriority[x][y] = EVMpriority[x][y] > FULLENEMY? EVMpriority[x][y] : FULLENEMY ;
                }

            }
        }
        return EVMpriority;
    }

    // если прям X_X (добавление обнаружение Х и высчитываниеим нового трафика в случае, если Х два)
    private int[][] search_X_bild(int EVM[][], int EVMpriority[][], int desired, int enemy){
        // Here three arms of the same plus or X are enough. When the fourth arm cell is empty and
        // the centre is not the enemy's, that missing arm cell is raised to at least 33554051. For
        // example, human stones above, below and left of (7,7), with no bot stone two cells out,
        // mark (7,8).
        int FULLENEMY = 33554051;
        for(int x=2; x<EVM.length-2; x++){
            for(int y=2; y<EVM[x].length-2; y++){

                // это специальный Х
                if( (desired == EVM[x-1][y])
                &&  (desired == EVM[x+1][y])
                &&  desired == EVM[x][y-1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y])
                &&  (enemy != EVM[x+2][y])
                &&  (enemy != EVM[x][y-2])
                &&  (enemy != EVM[x][y+2]) ){
                
                    // The centre itself may be empty or hold a desired stone; only an enemy stone
                    // there stops the mark.
                    if(EVM[x][y+1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x][y+1] = EVMpriority[x][y+1] > FULLENEMY? EVMpriority[x][y+1] : FULLENEMY ;
                }

                // это специальный Х
                if( (desired == EVM[x-1][y])
                &&  (desired == EVM[x+1][y])
                &&  (desired == EVM[x][y+1])
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y])
                &&  (enemy != EVM[x+2][y])
                &&  (enemy != EVM[x][y-2])
                &&  (enemy != EVM[x][y+2]) ){
                
                    if(EVM[x][y-1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x][y-1] = EVMpriority[x][y-1] > FULLENEMY? EVMpriority[x][y-1] : FULLENEMY ;
                }

                // это специальный Х
                if( (desired == EVM[x-1][y])
                &&  (desired == EVM[x][y-1])
                &&  desired == EVM[x][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y])
                &&  (enemy != EVM[x+2][y])
                &&  (enemy != EVM[x][y-2])
                &&  (enemy != EVM[x][y+2]) ){

                    if(EVM[x+1][y] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x+1][y] = EVMpriority[x+1][y] > FULLENEMY ? EVMpriority[x+1][y] : FULLENEMY ;
                }

                // это специальный Х
                if( (desired == EVM[x+1][y])
                &&  (desired == EVM[x][y-1])
                &&  desired == EVM[x][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y])
                &&  (enemy != EVM[x+2][y])
                &&  (enemy != EVM[x][y-2])
                &&  (enemy != EVM[x][y+2]) ){

                    if(EVM[x-1][y] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x-1][y] = EVMpriority[x-1][y] > FULLENEMY ? EVMpriority[x-1][y] : FULLENEMY ;
                }

                // это в крузе специальный Х
                if( (desired == EVM[x-1][y-1])
                &&  (desired == EVM[x+1][y+1])
                &&  desired == EVM[x+1][y-1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y-2])
                &&  (enemy != EVM[x+2][y+2])
                &&  (enemy != EVM[x+2][y-2])
                &&  (enemy != EVM[x-2][y+2]) ){

                    // Diagonal cases: three corners are present and the empty fourth corner gets
                    // the mark. The enemy test reads the four cells two steps out along both
                    // diagonals.
                    if(EVM[x-1][y+1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x-1][y+1] = EVMpriority[x-1][y+1] > FULLENEMY ? EVMpriority[x-1][y+1] : FULLENEMY ;
                }

                // это в крузе специальный Х
                if( (desired == EVM[x-1][y-1])
                &&  (desired == EVM[x+1][y+1])
                &&  desired == EVM[x-1][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y-2])
                &&  (enemy != EVM[x+2][y+2])
                &&  (enemy != EVM[x+2][y-2])
                &&  (enemy != EVM[x-2][y+2]) ){

                    if(EVM[x+1][y-1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x+1][y-1] = EVMpriority[x+1][y-1] > FULLENEMY ? EVMpriority[x+1][y-1] : FULLENEMY ;
                }

                // это в крузе специальный Х
                if( (desired == EVM[x-1][y-1])
                &&  (desired == EVM[x+1][y-1])
                &&  desired == EVM[x-1][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y-2])
                &&  (enemy != EVM[x+2][y+2])
                &&  (enemy != EVM[x+2][y-2])
                &&  (enemy != EVM[x-2][y+2]) ){

                    if(EVM[x+1][y+1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x+1][y+1] = EVMpriority[x+1][y+1] > FULLENEMY? EVMpriority[x+1][y+1] : FULLENEMY ;
                }

                // это в крузе специальный Х
                if( (desired == EVM[x+1][y+1])
                &&  (desired == EVM[x+1][y-1])
                &&  desired == EVM[x-1][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y-2])
                &&  (enemy != EVM[x+2][y+2])
                &&  (enemy != EVM[x+2][y-2])
                &&  (enemy != EVM[x-2][y+2]) ){

                    if(EVM[x-1][y-1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x-1][y-1] = EVMpriority[x-1][y-1] > FULLENEMY? EVMpriority[x-1][y-1] : FULLENEMY ;
                }

            }
        }
        return EVMpriority;
    }


    // функция обнаружения разных нужных ситуаций
    private int[][] search_varios_ATTAC(int EVM[][], int EVMpriority[][], int desired, int enemy){

        // случай обнаружения ситуации 5:
        //      One-2
        // One  Two  One
        //      One-2
        int FULLENEMY = 16776821;
        // Called once for the bot (-2, enemy -1) and once for the human (-1, enemy -2) with the
        // same floors, so neither side's patterns outrank the other's here. Situation 5, a full
        // plus or X around an empty centre, floors that centre at 16776821. search_X gives the
        // same shape 67108469 for the human.
        for(int x=2; x<EVM.length-2; x++){
            for(int y=2; y<EVM[x].length-2; y++){

                // это ситуация 5
                if( (desired == EVM[x-1][y])
                &&  (desired == EVM[x+1][y])
                &&  desired == EVM[x][y-1]
                &&  desired == EVM[x][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y])
                &&  (enemy != EVM[x+2][y])
                &&  (enemy != EVM[x][y-2])
                &&  (enemy != EVM[x][y+2]) ){
                    
                    if(EVM[x][y] == 0)
                        EVMpriority[x][y] = EVMpriority[x][y] > FULLENEMY ? EVMpriority[x][y] : FULLENEMY ;
                }

                // это ситуация 5 в круз
                if( (desired == EVM[x-1][y-1])
                &&  (desired == EVM[x+1][y+1])
                &&  desired == EVM[x+1][y-1]
                &&  desired == EVM[x-1][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y-2])
                &&  (enemy != EVM[x+2][y+2])
                &&  (enemy != EVM[x+2][y-2])
                &&  (enemy != EVM[x-2][y+2]) ){

                    if(EVM[x][y] == 0)
                        EVMpriority[x][y] = EVMpriority[x][y] > FULLENEMY ? EVMpriority[x][y] : FULLENEMY ;
                }

            }
        }

        // случай обнаружения ситуации 3:
            //      One-2
            //      One-2
            //      One-2
        FULLENEMY = 8388227;
        // Situation 3 is the three-arm shape of search_X_bild at a lower floor of 8388227, marking
        // the empty fourth arm.
        for(int x=2; x<EVM.length-2; x++){
            for(int y=2; y<EVM[x].length-2; y++){

                // это ситуация 3
                if( (desired == EVM[x-1][y])
                &&  (desired == EVM[x+1][y])
                &&  desired == EVM[x][y-1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y])
                &&  (enemy != EVM[x+2][y])
                &&  (enemy != EVM[x][y-2])
                &&  (enemy != EVM[x][y+2]) ){
                    
                    if(EVM[x][y+1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x][y+1] = EVMpriority[x][y+1] > FULLENEMY ? EVMpriority[x][y+1] : FULLENEMY ;
                }

                // это ситуация 3
                if( (desired == EVM[x-1][y])
                &&  (desired == EVM[x+1][y])
                &&  desired == EVM[x][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y])
                &&  (enemy != EVM[x+2][y])
                &&  (enemy != EVM[x][y-2])
                &&  (enemy != EVM[x][y+2]) ){
                    
                    if(EVM[x][y-1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x][y-1] = EVMpriority[x][y-1] > FULLENEMY? EVMpriority[x][y-1] : FULLENEMY ;
                }

                // это ситуация 3
                if( (desired == EVM[x-1][y])
                &&  (desired == EVM[x][y-1])
                &&  desired == EVM[x][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y])
                &&  (enemy != EVM[x+2][y])
                &&  (enemy != EVM[x][y-2])
                &&  (enemy != EVM[x][y+2]) ){

                    if(EVM[x+1][y] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x+1][y] = EVMpriority[x+1][y] > FULLENEMY ? EVMpriority[x+1][y] : FULLENEMY ;
                }

                // это ситуация 3
                if( (desired == EVM[x+1][y])
                &&  (desired == EVM[x][y-1])
                &&  desired == EVM[x][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y])
                &&  (enemy != EVM[x+2][y])
                &&  (enemy != EVM[x][y-2])
                &&  (enemy != EVM[x][y+2]) ){

                    if(EVM[x-1][y] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x-1][y] = EVMpriority[x-1][y] > FULLENEMY ? EVMpriority[x-1][y] : FULLENEMY ;
                }

                // это ситуация 3 в круз
                if( (desired == EVM[x-1][y-1])
                &&  (desired == EVM[x+1][y+1])
                &&  desired == EVM[x+1][y-1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y-2])
                &&  (enemy != EVM[x+2][y+2])
                &&  (enemy != EVM[x+2][y-2])
                &&  (enemy != EVM[x-2][y+2]) ){

                    if(EVM[x-1][y+1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x-1][y+1] = EVMpriority[x-1][y+1] > FULLENEMY ? EVMpriority[x-1][y+1] : FULLENEMY ;
                }

                // это ситуация 3 в круз
                if( (desired == EVM[x-1][y-1])
                &&  (desired == EVM[x+1][y+1])
                &&  desired == EVM[x-1][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y-2])
                &&  (enemy != EVM[x+2][y+2])
                &&  (enemy != EVM[x+2][y-2])
                &&  (enemy != EVM[x-2][y+2]) ){

                    if(EVM[x+1][y-1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x+1][y-1] = EVMpriority[x+1][y-1] > FULLENEMY ? EVMpriority[x+1][y-1] : FULLENEMY ;
                }

                // это ситуация 3 в круз
                if( (desired == EVM[x-1][y-1])
                &&  (desired == EVM[x+1][y-1])
                &&  desired == EVM[x-1][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y-2])
                &&  (enemy != EVM[x+2][y+2])
                &&  (enemy != EVM[x+2][y-2])
                &&  (enemy != EVM[x-2][y+2]) ){

                    if(EVM[x+1][y+1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x+1][y+1] = EVMpriority[x+1][y+1] > FULLENEMY ? EVMpriority[x+1][y+1] : FULLENEMY ;
                }

                // это ситуация 3 в круз
                if( (desired == EVM[x+1][y+1])
                &&  (desired == EVM[x+1][y-1])
                &&  desired == EVM[x-1][y+1]
                // нет врага вокруг
                &&  (enemy != EVM[x-2][y-2])
                &&  (enemy != EVM[x+2][y+2])
                &&  (enemy != EVM[x+2][y-2])
                &&  (enemy != EVM[x-2][y+2]) ){

                    if(EVM[x-1][y-1] == 0 && EVM[x][y] != enemy)
                        EVMpriority[x-1][y-1] = EVMpriority[x-1][y-1] > FULLENEMY ? EVMpriority[x-1][y-1] : FULLENEMY ;
                }

            }
        }

        // случай обнаружения ситуации 2: две фишки по диагонали
        FULLENEMY = 4193923;
        // Situations 2 and 1 share the floor 4193923, because FULLENEMY is not changed before
        // situation 1. These loops start at 0 and read offsets from −3 to +3, so any test that
        // reads off the board throws. Each test sits in its own try, so only that test is dropped.
        for(int x=0; x<EVM.length-1; x++){
            for(int y=0; y<EVM.length-1; y++){

                // это ситуация 2 (диагональ вниз-вправо)
                try{
                    // Two diagonal neighbours, (x, y) and (x + 1, y + 1), with both side cells (x
                    // + 2, y) and (x + 1, y − 1) empty. The first block marks (x + 2, y) and the
                    // next, with the same test, marks (x + 1, y − 1). The following two blocks do
                    // the same on the other side, for (x − 1, y + 1) and (x, y + 2).
                    if( EVM[x][y] == desired
                    &&  EVM[x+1][y+1] == desired
                    // закрашиваем если
                    && EVM[x+2][y] == 0 && EVM[x+1][y-1] == 0
                    && EVM[x+1][y] != enemy
                    && EVM[x+2][y] != enemy
                    && EVM[x+1][y-2] != enemy
                    && EVM[x-1][y] != enemy
                    && EVM[x+1][y+2] != enemy){
                        EVMpriority[x+2][y] = EVMpriority[x+2][y] > FULLENEMY ? EVMpriority[x+2][y] : FULLENEMY ;
                    }

                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x+1][y+1] == desired
                    // закрашиваем если
                    && EVM[x+1][y-1] == 0 && EVM[x+2][y] == 0
                    && EVM[x+1][y] != enemy
                    && EVM[x+2][y] != enemy
                    && EVM[x+1][y-2] != enemy
                    && EVM[x-1][y] != enemy
                    && EVM[x+1][y+2] != enemy){
                        EVMpriority[x+1][y-1] = EVMpriority[x+1][y-1] > FULLENEMY ? EVMpriority[x+1][y-1] : FULLENEMY ;
                    }

                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x+1][y+1] == desired
                    // закрашиваем если
                    && EVM[x-1][y+1] == 0 && EVM[x][y+2] == 0
                    && EVM[x][y+1] != enemy
                    && EVM[x][y-1] != enemy
                    && EVM[x-2][y+1] != enemy
                    && EVM[x+2][y+1] != enemy
                    && EVM[x][y+2] != enemy){
                        EVMpriority[x-1][y+1] = EVMpriority[x-1][y+1] > FULLENEMY ? EVMpriority[x-1][y+1] : FULLENEMY ;
                    }

                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x+1][y+1] == desired
                    // закрашиваем если
                    && EVM[x][y+2] == 0 && EVM[x-1][y+1] == 0
                    && EVM[x][y+1] != enemy
                    && EVM[x][y-1] != enemy
                    && EVM[x-2][y+1] != enemy
                    && EVM[x+2][y+1] != enemy
                    && EVM[x][y+2] != enemy){
                        EVMpriority[x][y+2] = EVMpriority[x][y+2] > FULLENEMY ? EVMpriority[x][y+2] : FULLENEMY ;
                    }

                }catch(Exception e){}


                // это ситуация 2 (диагональ вверх-вправо)
                try{
                    // Up-right pair, (x, y) and (x − 1, y + 1). The four blocks mark (x − 2, y)
                    // and (x − 1, y − 1) on one side, and (x, y + 2) and (x + 1, y + 1) on the
                    // other, each only when both cells on its side are empty.
                    if( EVM[x][y] == desired
                    &&  EVM[x-1][y+1] == desired
                    // закрашиваем если
                    && EVM[x-2][y] == 0 && EVM[x-1][y-1] == 0
                    && EVM[x-1][y] != enemy
                    && EVM[x+1][y] != enemy
                    && EVM[x-2][y] != enemy
                    && EVM[x-1][y-2] != enemy
                    && EVM[x-1][y+2] != enemy){
                        EVMpriority[x-2][y] = EVMpriority[x-2][y] > FULLENEMY ? EVMpriority[x-2][y] : FULLENEMY ;
                    }

                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x-1][y+1] == desired
                    // закрашиваем если
                    && EVM[x][y+2] == 0 && EVM[x+1][y+1] == 0
                    && EVM[x][y+1] != enemy
                    && EVM[x][y-1] != enemy
                    && EVM[x][y+2] != enemy
                    && EVM[x-2][y+1] != enemy
                    && EVM[x+2][y+1] != enemy){
                        EVMpriority[x][y+2] = EVMpriority[x][y+2] > FULLENEMY ? EVMpriority[x][y+2] : FULLENEMY ;
                    }

                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x-1][y+1] == desired
                    // закрашиваем если
                    && EVM[x-1][y-1] == 0 && EVM[x-2][y] == 0
                    && EVM[x-1][y] != enemy
                    && EVM[x+1][y] != enemy
                    && EVM[x-2][y] != enemy
                    && EVM[x-1][y-2] != enemy
                    && EVM[x-1][y+2] != enemy){
                        EVMpriority[x-1][y-1] = EVMpriority[x-1][y-1] > FULLENEMY ? EVMpriority[x-1][y-1] : FULLENEMY ;
                    }

                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x-1][y+1] == desired
                    // закрашиваем если
                    && EVM[x+1][y+1] == 0 && EVM[x][y+2] == 0
                    && EVM[x][y+1] != enemy
                    && EVM[x][y-1] != enemy
                    && EVM[x][y+2] != enemy
                    && EVM[x-2][y+1] != enemy
                    && EVM[x+2][y+1] != enemy){
                        EVMpriority[x+1][y+1] = EVMpriority[x+1][y+1] > FULLENEMY ? EVMpriority[x+1][y+1] : FULLENEMY ;
                    }

                }catch(Exception e){}

            }
        }

        // случай обнаружения ситуации 1: две фишки через клетку
        for(int x=0; x<EVM.length-1; x++){
            for(int y=0; y<EVM.length-1; y++){

                // это ситуация 1 (по вертикали)
                try{
                    // Situation 1 covers two stones in one column with one row between them, (x,
                    // y) and (x + 2, y). The cells two columns left, (x, y − 2) and (x + 2, y −
                    // 2), or two columns right, (x, y + 2) and (x + 2, y + 2), are marked in pairs
                    // when both cells of that pair are empty.
                    if( EVM[x][y] == desired
                    &&  EVM[x+2][y] == desired
                    // закрашиваем если
                    && EVM[x+2][y-2] == 0 && EVM[x][y-2] == 0
                    && EVM[x+1][y-1] != enemy
                    && EVM[x-1][y+1] != enemy
                    && EVM[x-1][y-3] != enemy
                    && EVM[x+3][y-3] != enemy
                    && EVM[x+3][y+1] != enemy){
                        EVMpriority[x+2][y-2] = EVMpriority[x+2][y-2] > FULLENEMY ? EVMpriority[x+2][y-2] : FULLENEMY ;
                    }

                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x+2][y] == desired
                    // закрашиваем если
                    && EVM[x+2][y-2] == 0 && EVM[x][y-2] == 0
                    && EVM[x+1][y-1] != enemy
                    && EVM[x-1][y+1] != enemy
                    && EVM[x-1][y-3] != enemy
                    && EVM[x+3][y-3] != enemy
                    && EVM[x+3][y+1] != enemy){
                        EVMpriority[x][y-2] = EVMpriority[x][y-2] > FULLENEMY ? EVMpriority[x][y-2] : FULLENEMY ;
                    }

                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x+2][y] == desired
                    // закрашиваем если
                    && EVM[x][y+2] == 0 && EVM[x+2][y+2] == 0
                    && EVM[x+1][y+1] != enemy
                    && EVM[x-1][y-1] != enemy
                    && EVM[x-1][y+3] != enemy
                    && EVM[x+3][y-1] != enemy
                    && EVM[x+3][y+3] != enemy){
                        EVMpriority[x][y+2] = EVMpriority[x][y+2] > FULLENEMY ? EVMpriority[x][y+2] : FULLENEMY ;
                    }
                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x+2][y] == desired
                    // закрашиваем если
                    && EVM[x][y+2] == 0 && EVM[x+2][y+2] == 0
                    && EVM[x+1][y+1] != enemy
                    && EVM[x-1][y-1] != enemy
                    && EVM[x-1][y+3] != enemy
                    && EVM[x+3][y-1] != enemy
                    && EVM[x+3][y+3] != enemy){
                        EVMpriority[x+2][y+2] = EVMpriority[x+2][y+2] > FULLENEMY ? EVMpriority[x+2][y+2] : FULLENEMY ;
                    }
                }catch(Exception e){}


                // это ситуация 1 (по горизонтали)
                try{
                    // Horizontal case, (x, y) and (x, y + 2): the pair two rows down, (x + 2, y)
                    // and (x + 2, y + 2), or two rows up, (x − 2, y) and (x − 2, y + 2), is marked
                    // the same way.
                    if( EVM[x][y] == desired
                    &&  EVM[x][y+2] == desired
                    // закрашиваем если
                    && EVM[x+2][y] == 0 && EVM[x+2][y+2] == 0
                    && EVM[x+1][y+1] != enemy
                    && EVM[x-1][y-1] != enemy
                    && EVM[x-1][y+3] != enemy
                    && EVM[x+3][y-1] != enemy
                    && EVM[x+3][y+3] != enemy){
                        EVMpriority[x+2][y] = EVMpriority[x+2][y] > FULLENEMY ? EVMpriority[x+2][y] : FULLENEMY ;
                    }
                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x][y+2] == desired
                    // закрашиваем если
                    && EVM[x+2][y] == 0 && EVM[x+2][y+2] == 0
                    && EVM[x+1][y+1] != enemy
                    && EVM[x-1][y-1] != enemy
                    && EVM[x-1][y+3] != enemy
                    && EVM[x+3][y-1] != enemy
                    && EVM[x+3][y+3] != enemy){
                        EVMpriority[x+2][y+2] = EVMpriority[x+2][y+2] > FULLENEMY ? EVMpriority[x+2][y+2] : FULLENEMY ;
                    }
                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x][y+2] == desired
                    // закрашиваем если
                    && EVM[x-2][y] == 0 && EVM[x-2][y+2] == 0
                    && EVM[x-1][y+1] != enemy
                    && EVM[x+1][y-1] != enemy
                    && EVM[x+1][y+3] != enemy
                    && EVM[x-3][y-1] != enemy
                    && EVM[x-3][y+3] != enemy){
                        EVMpriority[x-2][y] = EVMpriority[x-2][y] > FULLENEMY ? EVMpriority[x-2][y] : FULLENEMY ;
                    }
                }catch(Exception e){}


                try{
                    if( EVM[x][y] == desired
                    &&  EVM[x][y+2] == desired
                    // закрашиваем если
                    && EVM[x-2][y] == 0 && EVM[x-2][y+2] == 0
                    && EVM[x-1][y+1] != enemy
                    && EVM[x+1][y-1] != enemy
                    && EVM[x+1][y+3] != enemy
                    && EVM[x-3][y-1] != enemy
                    && EVM[x-3][y+3] != enemy){
                        EVMpriority[x-2][y+2] = EVMpriority[x-2][y+2] > FULLENEMY ? EVMpriority[x-2][y+2] : FULLENEMY ;
                    }
                }catch(Exception e){}
                

            }
        }

        return EVMpriority;
    }

    // функция исправления Х
    private int[][] fixPatterns(int pole[][], int CupMAX[][]){
        // Works on pole itself, not a copy, and only reads it. The local player (−1, the human)
        // shadows the field of the same name, so the turn flag is untouched; comp is the bot's −2.
        // Human patterns of four stones and one gap in five cells (XX_XX, X_XXX, XXX_X) set the
        // gap to Integer.MAX_VALUE, the top score, so only another MAX_VALUE cell can win the
        // random draw against it.
        int player = -1, comp = -2;
        int X = 0;
        // по горизонтали
        for(int i=0; i<pole.length; i++)
            for( int j=0 ; j<pole.length-4 ; j++){

                // проверка на ХХ_ХХ
                if( pole[i][j]==player )
                    if( pole[i][j+1]==player )
                        if( pole[i][j+2]==0 )
                            if( pole[i][j+3]==player )
                                if( pole[i][j+4]==player ){
                                    X = j+2;
                                    CupMAX[i][X] = Integer.MAX_VALUE;
                    }

                // проверка на _ХХХ_
                if( pole[i][j]==0 )
                    if( pole[i][j+1]==player )
                        if( pole[i][j+2]==player )
                            if( pole[i][j+3]==player )
                                if( pole[i][j+4]==0 ){
                                    // _XXX_ with both ends empty raises both end cells to at least
                                    // 100663294. On a row with human stones at columns 4 to 6 and
                                    // columns 3 and 7 empty, columns 3 and 7 are marked.
                                    X = j;
                                    CupMAX[i][X] = CupMAX[i][X]>100663294 ? CupMAX[i][X] : 100663294 ;
                                    CupMAX[i][X+4] = CupMAX[i][X+4]>100663294 ? CupMAX[i][X+4] : 100663294 ;
                    }

                // проверка на _00_0_
                try{
                    // The six-cell bot patterns _00_0_ and _0_00_ read j + 5, which can pass the
                    // last column while j is still a valid start for five, so they sit in try
                    // blocks. Their gap is raised to at least 201326590, above the 100663294 given
                    // to the ends of a human open three.
                    if( pole[i][j]==0 )
                        if( pole[i][j+1]==comp )
                            if( pole[i][j+2]==comp )
                                if( pole[i][j+3]==0 )
                                    if( pole[i][j+4]==comp )
                                        if( pole[i][j+5]==0 ){
                                            X = j+3;
                                            CupMAX[i][X] = CupMAX[i][X]>201326590 ? CupMAX[i][X] : 201326590 ;
                    }
                }catch(Exception e){}

                // проверка на _0_00_
                try{
                    if( pole[i][j]==0 )
                        if( pole[i][j+1]==comp )
                            if( pole[i][j+2]==0 )
                                if( pole[i][j+3]==comp )
                                    if( pole[i][j+4]==comp )
                                        if( pole[i][j+5]==0 ){
                                            X = j+2;
                                            CupMAX[i][X] = CupMAX[i][X]>201326590 ? CupMAX[i][X] : 201326590 ;
                    }
                }catch(Exception e){}

            }

        // по вертикали
        for(int i=0; i<pole.length; i++)
            for( int j=0 ; j<pole.length-4 ; j++){

                // проверка на ХХ_ХХ
                if( pole[j][i]==player )
                    if( pole[j+1][i]==player )
                        if( pole[j+2][i]==0 )
                            if( pole[j+3][i]==player )
                                if( pole[j+4][i]==player ){
                                    X = j+2;
                                    CupMAX[X][i] = Integer.MAX_VALUE;
                    }

                // проверка на _ХХХ_
                if( pole[j][i]==0 )
                    if( pole[j+1][i]==player )
                        if( pole[j+2][i]==player )
                            if( pole[j+3][i]==player )
                                if( pole[j+4][i]==0 ){
                                    X = j;
                                    CupMAX[X][i] = CupMAX[X][i]>100663294 ? CupMAX[X][i] : 100663294 ;
                                    X = j+4;
                                    CupMAX[X][i] = CupMAX[X][i]>100663294 ? CupMAX[X][i] : 100663294 ;
                    }

                // проверка на _00_0_
                try{
                    if( pole[j][i]==0 )
                        if( pole[j+1][i]==comp )
                            if( pole[j+2][i]==comp )
                                if( pole[j+3][i]==0 )
                                    if( pole[j+4][i]==comp )
                                        if( pole[j+5][i]==0 ){
                                            X = j+3;
                                            CupMAX[X][i] = CupMAX[X][i]>201326590 ? CupMAX[X][i] : 201326590 ;
                    }
                }catch(Exception e){}

                // проверка на _0_00_
                try{
                    if( pole[j][i]==0 )
                        if( pole[j+1][i]==comp )
                            if( pole[j+2][i]==0 )
                                if( pole[j+3][i]==comp )
                                    if( pole[j+4][i]==comp )
                                        if( pole[j+5][i]==0 ){
                                            X = j+2;
                                            CupMAX[X][i] = CupMAX[X][i]>201326590 ? CupMAX[X][i] : 201326590 ;
                    }
                }catch(Exception e){}

            }

        // по диаганалям лево верх - право низ
        for(int i=0; i<pole.length-4; i++){
            for( int j=0 ; j<pole.length-4 ; j++){
                // проверка на ХХ_ХХ
                if( pole[i][j]==player )
                    if( pole[i+1][j+1]==player )
                        if( pole[i+2][j+2]==0 )
                            if( pole[i+3][j+3]==player )
                                if( pole[i+4][j+4]==player ){
                                    CupMAX[i+2][j+2] = Integer.MAX_VALUE;
                    }

                // проверка на _ХХХ_
                if( pole[i][j]==0 )
                    if( pole[i+1][j+1]==player )
                        if( pole[i+2][j+2]==player )
                            if( pole[i+3][j+3]==player )
                                if( pole[i+4][j+4]==0 ){
                                    CupMAX[i][j] = CupMAX[i][j]>100663294 ? CupMAX[i][j] : 100663294 ;
                                    CupMAX[i+4][j+4] = CupMAX[i+4][j+4]>100663294 ? CupMAX[i+4][j+4] : 100663294 ;
                    }


                // проверка на _00_0_
                try{
                    if( pole[i][j]==0 )
                        if( pole[i+1][j+1]==comp )
                            if( pole[i+2][j+2]==comp )
                                if( pole[i+3][j+3]==0 )
                                    if( pole[i+4][j+4]==comp )
                                        if( pole[i+5][j+5]==0 ){
                                            CupMAX[i+3][j+3] = CupMAX[i+3][j+3]>201326590 ? CupMAX[i+3][j+3] : 201326590 ;
                    }
                }catch(Exception e){}

                // проверка на _0_00_
                try{
                    if( pole[i][j]==0 )
                        if( pole[i+1][j+1]==comp )
                            if( pole[i+2][j+2]==0 )
                                if( pole[i+3][j+3]==comp )
                                    if( pole[i+4][j+4]==comp )
                                        if( pole[i+5][j+5]==0 ){
                                            CupMAX[i+2][j+2] = CupMAX[i+2][j+2]>201326590 ? CupMAX[i+2][j+2] : 201326590 ;
                    }
                }catch(Exception e){}

            }
        }

        // по диаганалям лево низ - право верх
        for(int i=0; i<pole.length-4; i++){
            for( int j=4 ; j<pole.length ; j++){
                // проверка на ХХ_ХХ
                if( pole[i][j]==player )
                    if( pole[i+1][j-1]==player )
                        if( pole[i+2][j-2]==0 )
                            if( pole[i+3][j-3]==player )
                                if( pole[i+4][j-4]==player ){
                                    CupMAX[i+2][j-2] = Integer.MAX_VALUE;
                    }

                // проверка на _ХХХ_
                if( pole[i][j]==0 )
                    if( pole[i+1][j-1]==player )
                        if( pole[i+2][j-2]==player )
                            if( pole[i+3][j-3]==player )
                                if( pole[i+4][j-4]==0 ){
                                    CupMAX[i][j] = CupMAX[i][j]>100663294 ? CupMAX[i][j] : 100663294 ;
                                    CupMAX[i+4][j-4] = CupMAX[i+4][j-4]>100663294 ? CupMAX[i+4][j-4] : 100663294 ;
                    }

                // проверка на _00_0_
                try{
                    if( pole[i][j]==0 )
                        if( pole[i+1][j-1]==comp )
                            if( pole[i+2][j-2]==comp )
                                if( pole[i+3][j-3]==0 )
                                    if( pole[i+4][j-4]==comp )
                                        if( pole[i+5][j-5]==0 ){
                                            CupMAX[i+3][j-3] = CupMAX[i+3][j-3]>201326590 ? CupMAX[i+3][j-3] : 201326590 ;
                    }
                }catch(Exception e){}

                // проверка на _0_00_
                try{
                    if( pole[i][j]==0 )
                        if( pole[i+1][j-1]==comp )
                            if( pole[i+2][j-2]==0 )
                                if( pole[i+3][j-3]==comp )
                                    if( pole[i+4][j-4]==comp )
                                        if( pole[i+5][j-5]==0 ){
                                            CupMAX[i+2][j-2] = CupMAX[i+2][j-2]>201326590 ? CupMAX[i+2][j-2] : 201326590 ;
                    }
                }catch(Exception e){}
            }
        }

        // проверка на Х_ХХХ по горизонтали и вертикали
        for(int i=0; i<pole.length; i++)
            for( int j=0 ; j<pole.length-4 ; j++){
                // X_XXX and XXX_X are checked in separate loops after the first four pattern
                // groups. Since these and XX_XX all set the gap straight to Integer.MAX_VALUE,
                // their order does not change the result.
                if( pole[i][j]==player )
                    if( pole[i][j+1]==0 )
                        if( pole[i][j+2]==player )
                            if( pole[i][j+3]==player )
                                if( pole[i][j+4]==player ){
                                    CupMAX[i][j+1] = Integer.MAX_VALUE;
                    }

                if( pole[j][i]==player )
                    if( pole[j+1][i]==0 )
                        if( pole[j+2][i]==player )
                            if( pole[j+3][i]==player )
                                if( pole[j+4][i]==player ){
                                    CupMAX[j+1][i] = Integer.MAX_VALUE;
                    }
            }

        // проверка на Х_ХХХ по диаганали лево верх - право низ
        for(int i=0; i<pole.length-4; i++)
            for( int j=0 ; j<pole.length-4 ; j++){
                if( pole[i][j]==player )
                    if( pole[i+1][j+1]==0 )
                        if( pole[i+2][j+2]==player )
                            if( pole[i+3][j+3]==player )
                                if( pole[i+4][j+4]==player ){
                                    CupMAX[i+1][j+1] = Integer.MAX_VALUE;
                    }
            }

        // проверка на Х_ХХХ по диаганали лево низ - право верх
        for(int i=0; i<pole.length-4; i++)
            for( int j=4 ; j<pole.length ; j++){
                if( pole[i][j]==player )
                    if( pole[i+1][j-1]==0 )
                        if( pole[i+2][j-2]==player )
                            if( pole[i+3][j-3]==player )
                                if( pole[i+4][j-4]==player ){
                                    CupMAX[i+1][j-1] = Integer.MAX_VALUE;
                    }
            }

        // проверка на ХХХ_Х по горизонтали и вертикали
        for(int i=0; i<pole.length; i++)
            for( int j=0 ; j<pole.length-4 ; j++){
                // XXX_X mirrors X_XXX: the gap is the fourth cell, j + 3.
                if( pole[i][j]==player )
                    if( pole[i][j+1]==player )
                        if( pole[i][j+2]==player )
                            if( pole[i][j+3]==0 )
                                if( pole[i][j+4]==player ){
                                    CupMAX[i][j+3] = Integer.MAX_VALUE;
                    }

                if( pole[j][i]==player )
                    if( pole[j+1][i]==player )
                        if( pole[j+2][i]==player )
                            if( pole[j+3][i]==0 )
                                if( pole[j+4][i]==player ){
                                    CupMAX[j+3][i] = Integer.MAX_VALUE;
                    }
            }

        // проверка на ХХХ_Х по диаганали лево верх - право низ
        for(int i=0; i<pole.length-4; i++)
            for( int j=0 ; j<pole.length-4 ; j++){
                if( pole[i][j]==player )
                    if( pole[i+1][j+1]==player )
                        if( pole[i+2][j+2]==player )
                            if( pole[i+3][j+3]==0 )
                                if( pole[i+4][j+4]==player ){
                                    CupMAX[i+3][j+3] = Integer.MAX_VALUE;
                    }
            }

        // проверка на ХХХ_Х по диаганали лево низ - право верх
        for(int i=0; i<pole.length-4; i++)
            for( int j=4 ; j<pole.length ; j++){
                if( pole[i][j]==player )
                    if( pole[i+1][j-1]==player )
                        if( pole[i+2][j-2]==player )
                            if( pole[i+3][j-3]==0 )
                                if( pole[i+4][j-4]==player ){
                                    CupMAX[i+3][j-3] = Integer.MAX_VALUE;
                    }
            }

        return CupMAX;
    }

    // функция проверки на угрозу на две клетки впереди
    private int[][] fixCrossedPairs(int pole[][], int CupMAX[][], int player, int comp){
        // For each empty cell, tests shapes where two short lines of the same non-empty code, from
        // either side, meet at that cell. A match raises the cell to at least 67108469. Off-board
        // reads throw, and each shape's try drops only that shape.
        for(int i=0 ; i<pole.length; i++)
            for(int j=0; j<pole.length; j++){

                // проверка снизу сверху
                try{
                    if( pole[i][j]==0 ){
                        // Two diagonal pairs above the cell, (i − 1, j − 1) with (i − 2, j − 2)
                        // and (i − 1, j + 1) with (i − 2, j + 2), all four equal. The next three
                        // blocks turn the same V shape below, to the right and to the left.
                        if( pole[i-1][j-1]!=0 )
                            if( pole[i-1][j-1]==pole[i-1][j+1] )
                                if( pole[i-1][j-1]==pole[i-2][j-2] )
                                    if( pole[i-1][j-1]==pole[i-2][j+2] ){
                                        CupMAX[i][j] = CupMAX[i][j]>67108469 ? CupMAX[i][j] : 67108469 ;
                        }
                    }
                }catch(Exception e){
                }

                // проверка сверху снизу
                try{
                    if( pole[i][j]==0 ){
                        if( pole[i+1][j-1]!=0 )
                            if( pole[i+1][j-1]==pole[i+1][j+1] )
                                if( pole[i+1][j-1]==pole[i+2][j-2] )
                                    if( pole[i+1][j-1]==pole[i+2][j+2] ){
                                        CupMAX[i][j] = CupMAX[i][j]>67108469 ? CupMAX[i][j] : 67108469 ;
                        }
                    }
                }catch(Exception e){
                }

                // проверка справа налева
                try{
                    if( pole[i][j]==0 ){
                        if( pole[i-1][j+1]!=0 )
                            if( pole[i-1][j+1]==pole[i+1][j+1] )
                                if( pole[i-1][j+1]==pole[i-2][j+2] )
                                    if( pole[i-1][j+1]==pole[i+2][j+2] ){
                                        CupMAX[i][j] = CupMAX[i][j]>67108469 ? CupMAX[i][j] : 67108469 ;

                        }
                    }
                }catch(Exception e){
                }

                // проверка слева направо
                try{
                    if( pole[i][j]==0 ){
                        if( pole[i-1][j-1]!=0 )
                            if( pole[i-1][j-1]==pole[i+1][j-1] )
                                if( pole[i-1][j-1]==pole[i-2][j-2] )
                                    if( pole[i-1][j-1]==pole[i+2][j-2] ){
                                        CupMAX[i][j] = CupMAX[i][j]>67108469 ? CupMAX[i][j] : 67108469 ;
                        }
                    }
                }catch(Exception e){
                }

/****************************************************************************************************/

                // проверка лево право по диоганали вверх
                try{
                    if( pole[i][j]==0 ){
                        // Second group: a straight pair leading away from the cell, here (i − 1,
                        // j) and (i − 2, j), plus a diagonal pair leading away on either side, (i
                        // − 1, j − 1) with (i − 2, j − 2) or (i − 1, j + 1) with (i − 2, j + 2),
                        // all holding the same code.
                        if( pole[i-1][j]!=0 )
                            if( pole[i-1][j]==pole[i-2][j] )
                                if( (pole[i-1][j]==pole[i-1][j-1] && pole[i-1][j]==pole[i-2][j-2])
                                        || (pole[i-1][j]==pole[i-1][j+1] && pole[i-1][j]==pole[i-2][j+2]) ){
                                    CupMAX[i][j] = CupMAX[i][j]>67108469 ? CupMAX[i][j] : 67108469 ;
                        }
                    }
                }catch(Exception e){
                }

                // проверка лево право по диоганали вниз
                try{
                    if( pole[i][j]==0 ){
                        if( pole[i+1][j]!=0 )
                            if( pole[i+1][j]==pole[i+2][j] )
                                if( (pole[i+1][j]==pole[i+1][j+1] && pole[i+1][j]==pole[i+2][j+2])
                                        || (pole[i+1][j]==pole[i+1][j-1] && pole[i+1][j]==pole[i+2][j-2]) ){
                                    CupMAX[i][j] = CupMAX[i][j]>67108469 ? CupMAX[i][j] : 67108469 ;
                         }
                    }
                }catch(Exception e){
                }

                // проверка верх низ по диоганали право
                try{
                    if( pole[i][j]==0 ){
                        if( pole[i][j+1]!=0 )
                            if( pole[i][j+1]==pole[i][j+2] )
                                if( (pole[i][j+1]==pole[i-1][j+1] && pole[i][j+1]==pole[i-2][j+2])
                                        || (pole[i][j+1]==pole[i+1][j+1] && pole[i][j+1]==pole[i+2][j+2]) ){
                                    CupMAX[i][j] = CupMAX[i][j]>67108469 ? CupMAX[i][j] : 67108469 ;
                        }
                    }
                }catch(Exception e){
                }

                // проверка верх низ по диоганали лево
                try{
                    if( pole[i][j]==0 ){
                        if( pole[i][j-1]!=0 )
                            if( pole[i][j-1]==pole[i][j-2] )
                                if( (pole[i][j-1]==pole[i-1][j-1] && pole[i][j-1]==pole[i-2][j-2])
                                        || (pole[i][j-1]==pole[i+1][j-1] && pole[i][j-1]==pole[i+2][j-2]) ){
                                    CupMAX[i][j] = CupMAX[i][j]>67108469 ? CupMAX[i][j] : 67108469 ;
                        }
                    }
                }catch(Exception e){
                }

            }
        return CupMAX;
    }


    // функция назначения приоритета в завизимость от своего хода
    private int countPriority(int count, int RenjuTEMP){
        // Maps a count from the counIn helpers to a starting priority. A count of 1 gives 1 and 2
        // gives 4 for either side. For 3 and 4 the bot's (-2) lines score higher than the human's:
        // 119304647 against 63161283, and Integer.MAX_VALUE against 2013265920. Counts include the
        // start stone, so 0 does not occur, and default covers a count of 5.
        switch(count){
            case(1):return 1;
            case(2):return 4;
            case(3):return(RenjuTEMP == -2? 119304647 : 63161283);
            // A bot count of 4 starts at Integer.MAX_VALUE, so the cell beside it ties with the
            // MAX_VALUE gaps that fixPatterns sets on human broken fours, and the random draw in
            // CUP_GO settles the tie.
            case(4):return(RenjuTEMP == -2? (Integer.MAX_VALUE) : 2013265920) ;
            // Five own stones within one five-cell window is already a finished line, so this
            // branch is reached only after isOver would have ended the game.
            default:return RenjuTEMP == -2? 536870911 : 268435455;
        }

    }
}
