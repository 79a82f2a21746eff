package com.elmelin.prayerassistant.view.CardView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.elmelin.prayerassistant.MainActivity;
import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SoundKeys;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * A stack of cards; clicking the top card swaps it with the card behind it.
 */
public class CardView extends FrameLayout implements
		SoundKeys {
	/*
	 * True below Honeycomb, where only alpha and scaleX are animated.
	 */
	public static final boolean isLegacySdk = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;

	/*
	 * Number of cards used when measuring the stack height.
	 */
	private int visibleCount = 4;

	/*
	 * Vertical offset between stacked cards.
	 */
	private int stackOffset = 32;

	/*
	 * Keep a cache of the view holders
	 */
	private SparseArray<View> cachedViews = new SparseArray<>();

	/*
	 * Scale for the card behind the top card.
	 */
	private float scaleFactor = .87f;

	/*
	 * Alpha to use for the cards underneath the top card.
	 */
	float fadeAlpha = 0.5f;

	private Rect hitRect;

	/*
	 * Minimum distance for registering movement.
	 */
	private float touchSlop;

	/*
	 * Flag for animation state.
	 */
	boolean animating = false;

	private int sideOffset;

	/*
	 * Observer for the card data loaded data.
	 */
	private final DataSetObserver dataObserver = new CardDataObserver(this);

	/*
	 * Listener notified of card clicks.
	 */
	OnCardClickListener listener;
	private View.OnClickListener cardClickListener = new CardClickListener(this);
	private Context context;

	/**
	 * Basic constructor.
	 *
	 * @param context The context to display.
	 * @param attrs   The attributes for the surround layout.
	 */
	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.init();
	}

	/**
	 * Extended constructor
	 *
	 * @param context  The context to create.
	 * @param attrs    The attributes for this layout.
	 * @param defStyle The style defined for this type of view.
	 */
	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.init();
	}

	/**
	 * Build animation for restoring a card to full size and opacity.
	 *
	 * @param child The card to restore.
	 * @return The animator to call.
	 */
	private AnimatorSet buildResetAnimator(View child) {
		AnimatorSet set = new AnimatorSet();
		// Legacy SDKs get only the alpha and scaleX targets. scaleY and translationY are left out.
		if (!isLegacySdk) {
			set.playTogether(
					ObjectAnimator.ofFloat(child, "alpha", new float[]{1.0f}),
					ObjectAnimator.ofFloat(child, "scaleX", new float[]{1.0f}),
					ObjectAnimator.ofFloat(child, "scaleY", new float[]{1.0f}));
			// The target is stackOffset, which is in pixels after init.
			set.playTogether(new Animator[]{ObjectAnimator.ofFloat(child, "translationY", new float[]{stackOffset})});
		} else {
			set.playTogether(
					ObjectAnimator.ofFloat(child, "alpha", new float[]{1.0f}),
					ObjectAnimator.ofFloat(child, "scaleX", new float[]{1.0f}));
		}
		set.setDuration(300);
		return set;
	}

	/**
	 * Build animation for fading and shrinking a card.
	 *
	 * @param child The card to fade.
	 * @param alpha The alpha to set the card.
	 * @return The animator to call.
	 */
	private AnimatorSet buildFadeAnimator(View child, float alpha) {
		AnimatorSet set = new AnimatorSet();
		if (!isLegacySdk) {
			set.playTogether(
					ObjectAnimator.ofFloat(child, "alpha", new float[]{alpha}),
					ObjectAnimator.ofFloat(child, "scaleX", new float[]{scaleFactor}),
					ObjectAnimator.ofFloat(child, "scaleY", new float[]{scaleFactor}));
			// Shifts by half the height lost to scaling: (0.87 - 1) / 2 * sideOffset. For example,
			// -0.065 * 1692 gives about -110.
			set.playTogether(new Animator[]{
					ObjectAnimator.ofFloat(child, "translationY", new float[]{((scaleFactor - 1.0f) / 2.0f) * sideOffset})});
		} else {
			set.playTogether(
					ObjectAnimator.ofFloat(child, "alpha", new float[]{alpha}),
					ObjectAnimator.ofFloat(child, "scaleX", new float[]{scaleFactor}));
		}
		set.setDuration(300);
		return set;
	}

	private void init() {
		// Replaces the field default of 32 with 32dp in pixels, for example 96 at density 3.
		stackOffset = (int) SystemUtils.dpToPx(context.getResources(), 32);
		hitRect = new Rect();
		ViewConfiguration config = ViewConfiguration.get(this.getContext());
		touchSlop = config.getScaledTouchSlop();
		// Screen metrics are filled in lazily. This requires context to be a MainActivity while
		// screenHeight is still 0.
		if (AppSettings.screenHeight == 0)
			AppSettings.initScreenMetrics((MainActivity)context);
		// Screen height minus the status bar and 52dp. For example, 1920 - 72 - 156 = 1692.
		sideOffset = (int)(AppSettings.screenHeight - AppSettings.statusBarHeight -
				SystemUtils.dpToPx(MuslinApplication.getAppContext().getResources(), 52));
	}

	/**
	 * Dismiss the top card with animation.
	 *
	 * @return True if command executed.
	 */
	final boolean dismissTopCard() {

		// The front card is the last child and the back card is child 0. With exactly two cards,
		// these are the two cards.
		RelativeLayout front = (RelativeLayout) getChildAt(getChildCount() - 1);
		RelativeLayout back = (RelativeLayout) getChildAt(0);
		front.clearAnimation();
		back.clearAnimation();
		// The front card fades to 0.25 alpha while the back card is restored to full size.
		AnimatorSet newBottom = buildFadeAnimator(front, 0.25f);
		newBottom.playTogether(new Animator[]{buildResetAnimator(back)});
		// The arguments are passed as (back, front), so frontLayout there is child 0 and
		// backLayout is the old top card.
		newBottom.addListener(new CardSwipeListener(this, back, front));
		newBottom.start();
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// When a first child exists, a second child with a child of its own must exist too.
		RelativeLayout first = (RelativeLayout) getChildAt(0);
		RelativeLayout second = (RelativeLayout) getChildAt(1);

		// Only the first child's content takes clicks. Swaps reorder the children and request
		// layout, so this rebinds the clicks after each swap.
		if (first != null) {
			View item = first.getChildAt(0);
			item.setOnClickListener(cardClickListener);
			second.getChildAt(0).setOnClickListener(null);
		}

		// translationY is not animated below Honeycomb, so the second card is offset by
		// stackOffset through layout instead.
		if (isLegacySdk) {
			second.layout(second.getLeft(), stackOffset, second.getRight(), stackOffset + second.getHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int maxWidth = 0;
		int maxHeight = 0;

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			if (child.getMeasuredHeight() > maxHeight)
				maxHeight = child.getMeasuredHeight();
			if (child.getMeasuredWidth() > maxWidth)
				maxWidth = child.getMeasuredWidth();
		}
		// For AT_MOST, 3 stack offsets are added for the 4 visible cards, for example 3 * 96 = 288
		// px. Every other mode, UNSPECIFIED included, takes the spec size as is.
		setMeasuredDimension(
				widthMode == MeasureSpec.AT_MOST ? maxWidth + getPaddingLeft() + getPaddingRight() : widthSize,
				heightMode == MeasureSpec.AT_MOST ? maxHeight + getPaddingTop() + getPaddingBottom() + stackOffset * (visibleCount - 1) : heightSize
		);
	}
}
