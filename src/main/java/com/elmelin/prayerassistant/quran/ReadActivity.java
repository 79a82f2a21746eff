/*
 * Shows one sura as a list of ayas read from BookmarkStore, with a basmala row put in front for
 * every sura except 1 and 9. The starting sura and row come from intent extras in onCreate or
 * onNewIntent. onResume may replace them with the audio service's pending sura and aya, then
 * applies them through showSura and setSelection. Toolbar buttons change sura or font size or open
 * translation and reciter settings. On pause the sura and first visible row go to AppSettings,
 * where the sura list reads them back.
 */
package com.elmelin.prayerassistant.quran;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.Entity.Chapter;
import com.elmelin.prayerassistant.Entity.Quran;
import com.elmelin.prayerassistant.LogoActivity;
import com.elmelin.prayerassistant.MainActivity;
import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.mediaplay.SendAction;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.view.QuranShareDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class ReadActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final String pageName = "古兰经阅读页";
    /**
     * The four slide animations are package-private and built in onCreate; ReadScrollListener
     * receives this activity.
     */
    Animation slideInAnim;
    Animation slideOutAnim;
    Animation slideUpAnim;
    Animation slideDownAnim;
    ReadAdapter readAdapter;
    View toolbarView;
    private TextView arabicNameView;
    private TextView suraTitleView;
    private ImageView audioButton;
    private ImageView translationButton;
    ObservableListView chapterList;
    LinearLayout bottomBar;
    private ImageView fontDecreaseButton;
    private ImageView fontIncreaseButton;
    /**
     * Rows in display order: for suras other than 1 and 9, index 0 is the basmala entry with aya
     * 0, so aya n sits at index n; for suras 1 and 9, aya n sits at n - 1.
     */
    Vector<Quran> ayas;
    int sura;
    private int aya;
    /**
     * Row scrolled to at the end of onResume; taken from the intent, then possibly replaced by the
     * service's pending aya.
     */
    int scrollPosition;
    /**
     * Highlighted row, or -1 for none; onItemClick toggles it, and it starts equal to
     * scrollPosition.
     */
    int selectedPosition;
    /**
     * Created once in the constructor but registered only from onResume to onPause, so each
     * register has one matching unregister.
     */
    private BroadcastReceiver receiver;
    /**
     * Tags the reciter settings request so onActivityResult can recognise its reply.
     */
    private final int audioSettingRequestCode = 1000;
    boolean pending;

    public ReadActivity() {
        ayas = new Vector<Quran>();
        sura = 0;
        aya = -1;
        scrollPosition = 0;
        selectedPosition = 0;
        receiver = new ReadUpdateReceiver(this);
    }

    /**
     * Sets sura, fills the header from the chapter record, reloads the ayas and both setting icons
     * and passes the rows to the adapter; it does not scroll.
     */
    void showSura(int suraNumber) {
        this.sura = suraNumber;
        Chapter chapter =
                BookmarkStore.getInstance().getChapter(suraNumber);
        this.arabicNameView.setText(chapter.getName_arabic());
        this.suraTitleView.setText(chapter.getSura() + ". " + chapter.getName_transliteration());
        this.ayas = BookmarkStore.getInstance().getAyas(suraNumber);
        // Every sura except 1 and 9 gets a leading entry for the basmala
        if  (suraNumber != 1 && suraNumber != 9 ) {
            // The basmala entry gets only sura and aya 0 set.
            Quran quran = new Quran();
            quran.setSura(suraNumber);
            quran.setAya(0);
            this.ayas.add(0, quran);
        }
        // Both icons are found by drawable name: the translation icon by the stored icon name, the
        // reciter icon by the reader name lower-cased with spaces turned into underscores, so a
        // reader "Ab Cd" maps to "ab_cd".
        translationButton.setImageResource(getResources().getIdentifier(AppSettings.getCurrentCountryIcon(),
                "drawable", getPackageName()));
        audioButton.setImageResource(
                getResources()
                        .getIdentifier(AppSettings.getCurrentReader().replace(" ", "_").toLowerCase(),
                                "drawable", getPackageName()));
        // A null or empty list leaves the adapter with its earlier rows.
        if ((this.readAdapter != null) && (this.ayas != null) && (this.ayas.size() > 0)) {
            this.readAdapter.setItems(this.ayas);
        }
    }

    void showAyaDialog(Quran quran) {
        if (!isFinishing()) {
            QuranShareDialog dialog = new QuranShareDialog(selfActivity, R.style.custom_dialog);
            dialog.setQuran(quran);
            dialog.show();
        }
    }

    /**
     * Leaves the screen. LogoActivity is started first when MainActivity.isStarted() returns
     * false, and this activity always finishes.
     */
    private void leaveReader() {
        if (!MainActivity.isStarted()) {
            startActivity(new Intent(selfActivity, LogoActivity.class));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply from the reciter screen with data counts. A changed reader is
        // saved, and if the service is playing, PAUSE and then PLAYNEW are sent.
        if (requestCode == audioSettingRequestCode && resultCode == RESULT_OK && data != null) {
            String reader = data.getStringExtra("reader");
            if (!reader.equals(AppSettings.getCurrentReader())) {
                AppSettings.setCurrentReader(reader);
                if (MuslinApplication.getInstance().localService != null && MuslinApplication.getInstance().localService.isPlaying()) {
                    SendAction.send(SendAction.ServiceControl.PAUSE);
                    SendAction.send(SendAction.ServiceControl.PLAYNEW);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        leaveReader();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_done:
                leaveReader();
                break;
            case R.id.quran_text_setting:
                startActivity(new Intent(this, QuranTextSettingActivity.class));
                break;
            case R.id.quran_audio_setting:
                startActivityForResult(new Intent(this, QuranAudioSettingActivity.class), audioSettingRequestCode);
                break;
            case R.id.previous_sura:
                // Moves one sura back or forward only inside the range BookmarkStore reports; the
                // scroll position is not reset.
                if (sura > BookmarkStore.getInstance().getFirstSura()) {
                    showSura(sura - 1);
                }
                break;
            case R.id.next_sura:
                if (this.sura < BookmarkStore.getInstance().getLastSura()) {
                    showSura(this.sura + 1);
                }
                break;
            case R.id.btn_decrease:
                // Font size moves in steps of 2 between 18 and 30: 20 becomes 18, 18 stays, 28
                // becomes 30, 30 stays. Decrease refreshes the list even when nothing changed,
                // increase only after a change.
                int size = AppSettings.getQuranFontSize();
                if (size > 18) {
                    size -= 2;
                    AppSettings.setQuranFontSize(size);
                    readAdapter.notifyDataSetChanged();
                }
                readAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_increase:
                size = AppSettings.getQuranFontSize();
                if (size < 30) {
                    size += 2;
                    AppSettings.setQuranFontSize(size);
                    readAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_read);
        // EXTRA_SURA defaults to 0, which onPause treats as nothing shown; EXTRA_AYA is read only
        // when present, otherwise aya stays -1.
        this.sura = getIntent().getIntExtra("EXTRA_SURA", 0);
        if (getIntent().hasExtra("EXTRA_AYA")) {
            this.aya = getIntent().getIntExtra("EXTRA_AYA", -1);
        }
        // "scollPosition" is the key SuraFragment sends for a bookmark jump; both positions start
        // from it, and EXTRA_AYA overrides them.
        this.selectedPosition = (this.scrollPosition = getIntent().getIntExtra("scollPosition", 0));
        if (this.aya != -1) {
            // Turns the aya number into a list row using the basmala offset: sura 1, aya 5 gives
            // row 4; sura 2, aya 255 gives row 255.
            if (this.sura == 1 || this.sura == 9) {
                selectedPosition = (this.scrollPosition = this.aya - 1);
            } else {
                selectedPosition = (this.scrollPosition = 1 + (this.aya - 1));
            }
        }
        toolbarView = findViewById(R.id.toolbar);
        this.arabicNameView = ((TextView) findViewById(R.id.arabic_name));
        this.suraTitleView = ((TextView) findViewById(R.id.title));
        chapterList = ((ObservableListView) findViewById(R.id.list_chapter));
        this.translationButton = ((ImageView) findViewById(R.id.quran_text_setting));
        this.audioButton = ((ImageView) findViewById(R.id.quran_audio_setting));
        this.chapterList.setFastScrollEnabled(true);
        this.chapterList.setOnItemClickListener(this);
        this.translationButton.setOnClickListener(this);
        this.audioButton.setOnClickListener(this);
        findViewById(R.id.previous_sura).setOnClickListener(this);
        findViewById(R.id.next_sura).setOnClickListener(this);
        findViewById(R.id.action_done).setOnClickListener(this);
        this.readAdapter = new ReadAdapter(this, this, this.ayas);
        this.chapterList.setAdapter(this.readAdapter);
        bottomBar = ((LinearLayout) findViewById(R.id.action_bar_bottom));
        fontIncreaseButton = (ImageView) findViewById(R.id.btn_increase);
        this.fontIncreaseButton.setOnClickListener(this);
        fontDecreaseButton = (ImageView) findViewById(R.id.btn_decrease);
        this.fontDecreaseButton.setOnClickListener(this);
        // slideIn moves from -1 px to 0, slideOut rises by its own height, slideUp enters from one
        // height below and slideDown leaves by one height. fillAfter keeps each end position.
        slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.ABSOLUTE, -1.0F, Animation.ABSOLUTE, 0.0F);
        slideInAnim.setFillAfter(true);
        slideInAnim.setDuration(300L);
        slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
        slideOutAnim.setFillAfter(true);
        slideOutAnim.setDuration(300L);
        slideUpAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideUpAnim.setFillAfter(true);
        slideUpAnim.setDuration(300L);
        slideDownAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        slideDownAnim.setFillAfter(true);
        slideDownAnim.setDuration(300L);
        this.chapterList.setScrollViewCallbacks(new ReadScrollListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the selected row clears the selection; any other row selects it. The adapter
        // gets the same list again to redraw, and a newly selected row that was the last visible
        // one becomes the first visible row.
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        this.readAdapter.setItems(this.ayas);
        if (selectedPosition != -1 && this.chapterList.getLastVisiblePosition() == position) {
            this.chapterList.setSelection(position);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, onResume would read the extras of the intent that first launched the
        // activity. The sura and aya asked for are read as onCreate reads them.
        setIntent(intent);
        this.sura = intent.getIntExtra("EXTRA_SURA", this.sura);
        // Without EXTRA_AYA both positions keep their earlier values, and a missing EXTRA_SURA
        // keeps the sura already shown.
        if (intent.hasExtra("EXTRA_AYA")) {
            this.aya = intent.getIntExtra("EXTRA_AYA", -1);
            selectedPosition = (this.scrollPosition = (this.sura == 1 || this.sura == 9) ? this.aya - 1 : this.aya);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        // Paired with registerReceiver in onResume.
        unregisterReceiver(receiver);
        // SuraFragment reads these back to build its bookmark header. The first visible position
        // counts the basmala row. Sura 0 is a notification jump that bailed out and showed none.
        if (sura != 0) {
            AppSettings.setCurrentSura(sura);
            AppSettings.setCurrentPosition(chapterList.getFirstVisiblePosition());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sfd.muslimline.read.uiupdate");
        registerReceiver(receiver, intentFilter);
        // A notification jump needs the audio service: without it, or without a current item, the
        // app goes to LogoActivity and finishes before showSura. Otherwise the service's pending
        // sura and aya replace the intent's values.
        boolean notificationJump = getIntent().getBooleanExtra("NOTIFICATIONJUMP", false);
        boolean bookmarkJump = getIntent().getBooleanExtra("BOOKMARKJUMP", false);
        if (MuslinApplication.getInstance().localService != null) {
            if (notificationJump) {
                if (MuslinApplication.getInstance().localService.currentItem == null) {
                    startActivity(new Intent(selfActivity, LogoActivity.class));
                    finish();
                    return;
                } else {
                    sura = MuslinApplication.getInstance().localService.pendingSura;
                    // pendingAya is used as the list row as it is, with no basmala offset.
                    scrollPosition = MuslinApplication.getInstance().localService.pendingAya;
                    selectedPosition = MuslinApplication.getInstance().localService.pendingAya;
                }
            } else if (bookmarkJump) {
                // A bookmark jump follows the service only while it plays the same sura; a plain
                // open follows it whenever the sura matches, playing or not.
                if (MuslinApplication.getInstance().localService.isPlaying() &&
                        this.sura == MuslinApplication.getInstance().localService.pendingSura) {
                    scrollPosition = MuslinApplication.getInstance().localService.pendingAya;
                    selectedPosition = MuslinApplication.getInstance().localService.pendingAya;
                }
            } else {
                if (this.sura == MuslinApplication.getInstance().localService.pendingSura) {
                    scrollPosition = MuslinApplication.getInstance().localService.pendingAya;
                    selectedPosition = MuslinApplication.getInstance().localService.pendingAya;
                }
            }
        } else if (notificationJump) {
            startActivity(new Intent(selfActivity, LogoActivity.class));
            finish();
            return;
        }
        // Runs on every resume, so returning from the translation or reciter settings reloads the
        // icons and rows.
        showSura(sura);
        this.chapterList.setSelection(this.scrollPosition);
    }
}
