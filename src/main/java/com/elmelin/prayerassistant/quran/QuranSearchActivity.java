/*
 * Runs the Quran search screen. search stores the input as query and, for non-empty text, parses a
 * possible sura and aya reference into range. It then starts a SearchTask on Honeycomb and later,
 * or a SearchRunnable on a plain thread behind the loading dialog on older systems. Empty text
 * just empties the list, and tapping a result opens ReadActivity at that sura and aya. The
 * listeners, adapter, handler and task built here all receive this activity, and the editor-action
 * listener reads its package-private fields directly, so these fields are shared state.
 */
package com.elmelin.prayerassistant.quran;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.Entity.Quran;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.view.LoadingDialog;
import com.elmelin.prayerassistant.view.MyTouchFrameLayout;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuranSearchActivity
        extends BaseActivity
        implements AdapterView.OnItemClickListener {
    private final String pageName = "古兰经搜索页";
    /**
     * Rows behind the adapter; onItemClick indexes this list directly with the tapped position, so
     * its order must match what the list shows.
     */
    List<Quran> results = new ArrayList<Quran>();
    SearchResultAdapter adapter = null;
    View rootView = null;
    ListView resultList = null;
    EditText searchInput = null;
    MyTouchFrameLayout touchLayout = null;
    ImageView clearButton = null;
    /**
     * Read by QuranSearchEditorActionListener: on Honeycomb and later the keyboard's search key
     * starts a search only while this is false.
     */
    boolean asyncEnabled = true;
    String query = "";
    LoadingDialog loadingDialog = null;
    /**
     * Result of parseQuery as [sura part, aya part]. search ignores the boolean return, so this
     * array is where the parse is kept; after a failed parse it is [-1, -1].
     */
    int[] range = new int[2];
    Handler searchResultHandler = new SearchResultHandler(this);

    /**
     * Animates the view's alpha from its current value to toAlpha over duration milliseconds with
     * a decelerating curve. Honeycomb and later use a ValueAnimator whose update listener receives
     * each value; older systems run an AlphaAnimation on the view with a listener that is handed
     * toAlpha.
     */
    final void fadeView(View view, float toAlpha, int duration) {
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator animator =
                    ValueAnimator.ofFloat(new float[]{ ViewHelper.getAlpha(view),
                            toAlpha });
            animator.setDuration(duration);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
            animator
                    .addUpdateListener(new AlphaUpdateListener(this,
                            view));
        } else {
            AlphaAnimation animation =
                    new AlphaAnimation(ViewHelper.getAlpha(view),
                            toAlpha);
            animation.setDuration(duration);
            view.startAnimation(animation);
            animation
                    .setAnimationListener(new QuranSearchFadeListener(this,
                            view,
                            toAlpha));
        }
    }

    final void search(String text) {
        // query is overwritten before the branch, so it always holds the latest input, empty text
        // included.
        query = text;
        // Empty text skips parsing and the background search and clears the rows at once.
        if (query.length() == 0) {
            results.clear();
            adapter.notifyDataSetChanged();
        } else {
            parseQuery(text);
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                new SearchTask(this)
                        .execute();
            } else {
                if (!loadingDialog
                        .isShowing()) {
                    loadingDialog.show();
                }
                new Thread(new SearchRunnable(this))
                        .start();
            }
        }
    }

    // Parses "sura[:aya]" style queries into range; -1 marks a missing part, -2 a part that is not a number.
    private boolean parseQuery(String text) {
        boolean ok = false;
        range[0] = -1;
        range[1] = -1;
        if (text == null || text.length() == 0) {
            return ok;
        }
        // Text whose first character is not a digit is treated as words, not a reference:
        // "Al-Fatiha" or ":5" return false with range at [-1, -1].
        String firstChar = text.substring(0, 1);
        try {
            Integer.parseInt(firstChar);
        } catch (Exception e) {
            e.printStackTrace();
            return ok;
        }
        String[] parts;
        // Exactly one separator is used, chosen in this order: colon, comma, space, dot, dash.
        // "2,3:4" therefore splits on the colon into "2,3" and "4", and the first part becomes -2.
        if (text.contains(":")) {
            parts = text.split(":");
        } else if (text.contains(",")) {
            parts = text.split(",");
        } else if (text.contains(" ")) {
            parts = text.split(" ");
        } else if (text.contains(".")) {
            // The dot is escaped because split takes a regular expression, in which a bare dot
            // matches any character.
            parts = text.split("\\.");
        } else if (text.contains("-")) {
            parts = text.split("-");
        } else {
            // With no separator the whole text is one part, so "12" gives range [12, -1].
            parts = text.split(":");
        }
        int count = parts.length;
        // More than two parts, as in "1:2:3", fills nothing; range[0] stays -1 and the check below
        // reports failure.
        if (count <= 2) {
            for (int k = 0; k < count; k++) {
                String part = parts[k];
                try {
                    int value = Integer
                            .parseInt(part);
                    range[k] = value;
                } catch (Exception e) {
                    range[k] = -2;
                    e.printStackTrace();
                }
            }
        }
        // Only the sura part decides success: "2:255" gives [2, 255] and "2:abc" gives [2, -2],
        // both true, because range[1] is never checked.
        if (range[0] == -1 ||
                range[0] == -2) {
            ok = false;
        } else {
            ok = true;
        }
        if (!ok) {
            range[0] = -1;
            range[1] = -1;
        }
        return ok;
    }

    /**
     * Builds the whole screen and is called from onCreate. requestWindowFeature(Window.FEATURE_NO_TITLE) must
     * come before setContentView, or Android throws.
     */
    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search);
        setTitle(R.string.quran_search);
        bindBackButton();
        showSearchButton();
        rootView = findViewById(R.id.root_view);
        rootView.getViewTreeObserver().
                addOnGlobalLayoutListener(new QuranSearchKeyboardListener(this));
        touchLayout = (MyTouchFrameLayout) findViewById(R.id.touch_layout);
        touchLayout.setTouchListener(new QuranSearchCloseListener(this));
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.requestFocus();
        searchInput.addTextChangedListener(new QuranSearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new QuranSearchEditorActionListener(this));
        clearButton = (ImageView) findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new QuranSearchClearListener(this));
        adapter = new SearchResultAdapter(this, this);
        resultList = (ListView) findViewById(R.id.list_results);
        resultList.setFastScrollEnabled(true);
        resultList.setOnItemClickListener(this);
        resultList.setFocusable(true);
        resultList.setFocusableInTouchMode(true);
        resultList.setAdapter(adapter);
        loadingDialog = new LoadingDialog(this, R.style.customDialog);
        loadingDialog.setMessage("Searching..");
        loadingDialog.setCancelable(true);
    }

    /**
     * Despite its name this hides the base activity's search button on this screen; the null check
     * covers a layout without one.
     */
    @Override
    public void showSearchButton() {
        if (searchButton != null) {
            searchButton.setVisibility(View.GONE);
        }
    }

    /**
     * Needs searchInput from initViews, whose window token names the window whose keyboard is
     * hidden.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Quran quran = results.get(position);
        Intent intent = new Intent(this, ReadActivity.class);
        // The aya number itself goes into EXTRA_AYA; ReadActivity converts it into a list row.
        intent.putExtra("EXTRA_SURA", quran.getSura());
        intent.putExtra("EXTRA_AYA", quran.getAya());
        startActivity(intent);
        // When the touch overlay is not fully transparent, the keyboard is closed and the overlay
        // set to alpha 0 at once, without a fade.
        if (ViewHelper.getAlpha(touchLayout) != 0.0F) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(resultList.getWindowToken(), 0);
            ViewHelper.setAlpha(touchLayout, 0.0F);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        this.getBackButton()
                .setOnClickListener(new QuranSearchBackListener(this));
    }
}
