/*
 * Shows a confirm-style dialog as a full activity. It reads title, content and button texts from
 * the launching intent, fills the act_hint layout, and fades and scales the card and background
 * in. Subclasses supply onEnterClick and onCancelClick. Cancel and back play the reverse
 * animation, whose end calls finish, and the final finish always calls onCancelClick before
 * closing. initView must bind the views before initObject and initData use them, and initObject
 * must store the intent before initData reads it.
 */
package custom.frame.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;

import custom.base.anim.adapter.AnimFinishAdapter;
import custom.frame.R;
import custom.frame.data.ConstantsHintAct;
import custom.frame.ui.activity.BaseActivity;

public
abstract
class HintBaseActivity
		extends BaseActivity
		implements ConstantsHintAct
{

	View vBG;
	AppCompatButton btnCancel;
	AppCompatButton btnEnter;
	AppCompatTextView tvTitle;
	AppCompatTextView tvContent;
	View vLine;
	CardView cvContent;
	ScrollView svContent;
	private Intent intent;

	/**
	 * These are the defaults. initData replaces one only when the matching extra is non-blank, so
	 * a title extra of "  " leaves 提示 in place.
	 */
	String title    = "提示";
	String content  = "";
	String cancelTxt = "取消";
	String enterTxt  = "确定";

	/**
	 * This flag is set only when the exit animation starts and is cleared in its end callback. A
	 * second cancel or back press during the 200 ms exit is therefore ignored instead of starting
	 * another finish.
	 */
	boolean isAniming = false; // 对话框是否在动画中

	/**
	 * 显示背景时不初始化状态栏
	 */
	@Override
	public
	boolean initStatusBar(){
		// This returns false exactly when befordCreateView makes the status bar translucent, so
		// only one of the two status bar setups applies.
		return ! isShowBackground();
	}

	@Override
	public
	void befordCreateView ( @NonNull Bundle savedInstanceState ){
		super.befordCreateView( savedInstanceState );
		if ( isShowBackground() )StatusBarUtil.setTranslucent( this ); // 设置半透明
	}

	@Override
	public
	int getLayoutID (){return R.layout.act_hint;}

	@Override
	public
	void initView ( @NonNull Bundle savedInstanceState ){
		super.initView( savedInstanceState );
		btnCancel = ButterKnife.findById( this,
		                                  R.id.act_hint_cancel );
		btnEnter = ButterKnife.findById( this,
		                                 R.id.act_hint_enter );
		tvTitle = ButterKnife.findById( this,
		                                R.id.act_hint_tittle );
		tvContent = ButterKnife.findById( this,
		                                  R.id.act_hint_content );
		vBG = ButterKnife.findById( this, R.id.act_hint_bg );
		vLine = ButterKnife.findById( this, R.id.act_hint_line );
		cvContent = ButterKnife.findById( this,
		                                  R.id.act_hint_content_layout );
		svContent = ButterKnife.findById( this,
		                                  R.id.act_hint_content_scrollview );
	}

	@Override
	public
	void initObject ( @NonNull Bundle savedInstanceState ){
		super.initObject( savedInstanceState );
		intent = getIntent();
		// isShowBackground may be overridden. When it is false, vBG is GONE but still receives the
		// entry and exit animations.
		if ( isShowBackground() ) {
			vBG.setVisibility( View.VISIBLE );
		}
		else {
			vBG.setVisibility( View.GONE );
		}
	}

	@Override
	public
	void initData ( @NonNull Bundle savedInstanceState ){
		super.initData( savedInstanceState );
		// 提前处理参数 以 初始化 样式
		String title = intent.getStringExtra( "title" );
		String content = intent.getStringExtra( "content_text" );
		String cancel = intent.getStringExtra( "cancel_text" );
		String enter = intent.getStringExtra( "enter_text" );

		if ( ! isEmpty( title ) ) this.title = title;
		if ( ! isEmpty( content ) ) this.content = content;
		if ( ! isEmpty( cancel ) ) this.cancelTxt = cancel;
		if ( ! isEmpty( enter ) ) this.enterTxt = enter;

		setTitleTxt( this.title );
		setContentTxt( this.content );
		setCancelTxt( this.cancelTxt );
		setEnterTxt( this.enterTxt );

		enterExitAnim( true ); // 进入播放动画
	}

	/**
	 * true： 进入动画 false： 退出动画
	 */
	protected
	void enterExitAnim ( boolean isEntry ){
		if ( isEntry ) {
			AlphaAnimation alphaAnimation = new AlphaAnimation( 0.0f, 1.0f );
			alphaAnimation.setDuration( 200 );
			vBG.startAnimation( alphaAnimation );

			AlphaAnimation alph = new AlphaAnimation( 0.0f, 1.0f );
			alph.setDuration( 200 );

			// The card scales from 80% to 100% about its own centre, with both pivots at 0.5
			// relative to itself. The overshoot tension of 0.5 lets it pass slightly beyond full
			// size before settling.
			ScaleAnimation scaleAnimation = new ScaleAnimation( 0.8f,
			                                                    1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
			                                                    Animation.RELATIVE_TO_SELF, 0.5f );

			scaleAnimation.setInterpolator( new OvershootInterpolator( 0.5f ) );
			scaleAnimation.setDuration( 200 );

			// The set does not share its interpolator, so the overshoot stays on the scale and the
			// alpha keeps its own default timing.
			AnimationSet animationSet = new AnimationSet( false );
			// 添加动画 透明度动画，缩小放大动画
			animationSet.addAnimation( alph );
			animationSet.addAnimation( scaleAnimation );
			animationSet.setFillAfter( true );

			cvContent.startAnimation( animationSet );
		}
		else {
			if ( ! isAniming ) {
				isAniming = true;
				AlphaAnimation alphaAnimation = new AlphaAnimation( 1.0f, 0.0f );
				alphaAnimation.setDuration( 200 );
				// Fill after keeps the background transparent from the end of the fade until the
				// activity actually finishes, instead of snapping back to full opacity.
				alphaAnimation.setFillAfter( true );
				vBG.startAnimation( alphaAnimation );

				AlphaAnimation alph = new AlphaAnimation( 1.0f, 0.0f );
				alph.setDuration( 200 );

				ScaleAnimation scaleAnimation = new ScaleAnimation( 1.0f,
				                                                    0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
				                                                    Animation.RELATIVE_TO_SELF, 0.5f );

				scaleAnimation.setDuration( 200 );

				AnimationSet animationSet = new AnimationSet( false );
				// 添加动画 透明度动画，缩小放大动画
				animationSet.addAnimation( alph );
				animationSet.addAnimation( scaleAnimation );
				// 设置动画保留状态
				animationSet.setFillAfter( true );

				// Only the card's set has a listener. The background fade also lasts 200 ms, so it
				// has already ended when finish runs.
				animationSet.setAnimationListener( new AnimFinishAdapter()
				{
					@Override
					public
					void end (){
						HintBaseActivity.this.isAniming = false;
						HintBaseActivity.this.finish();
					}
				} );

				cvContent.startAnimation( animationSet );
			}
		}
	}

	/**
	 * Activity 是否显示半透明的黑色背景， true ： 黑色
	 */
	public
	boolean isShowBackground (){return true;}

	public
	void setTitleTxt ( String str ){
		// Blank text, as isEmpty defines it, hides the title entirely rather than leaving an empty
		// row.
		if ( ! isEmpty( str ) ) {
			tvTitle.setVisibility( View.VISIBLE );
			tvTitle.setText( str );
		}
		else tvTitle.setVisibility( View.GONE );
	}

	public
	void setContentTxt ( String str ){
		if ( ! isEmpty( str ) ) {
			tvContent.setVisibility( View.VISIBLE );
			tvContent.setText( str );
		}
		else tvContent.setVisibility( View.GONE );
	}

	public
	void setCancelTxt ( String str ){
		// The divider vLine shows and hides with the cancel button, so without cancel text the
		// enter button stands alone with no separator.
		if ( ! isEmpty( str ) ) {
			btnCancel.setVisibility( View.VISIBLE );
			vLine.setVisibility( View.VISIBLE );
			btnCancel.setText( str );
		}
		else {
			btnCancel.setVisibility( View.GONE );
			vLine.setVisibility( View.GONE );
		}
	}

	public
	void setEnterTxt ( String str ){
		// Unlike the other setters, blank text leaves the enter button visible with whatever label
		// it already has.
		if ( ! isEmpty( str ) ) {
			btnEnter.setText( str );
		}
	}

	@Override
	public
	void initListener (){
		super.initListener();
		btnCancel.setOnClickListener( this );
		btnEnter.setOnClickListener( this );
	}

	@Override
	public
	void onClick ( View v, int clickID ){
		if ( clickID == btnCancel.getId() ) {
			// finish, at the end of the exit animation, runs onCancelClick.
			enterExitAnim( false ); // 退出动画
		}
		else if ( clickID == btnEnter.getId() ) {
			// The enter path does not finish on its own. If the subclass calls finish,
			// onCancelClick still runs.
			onEnterClick();
		}
	}

	public abstract
	void onCancelClick ();

	public abstract
	void onEnterClick ();

	@Override
	public
	void onBackPressed (){
		// Back is routed through the exit animation, so it shares the isAniming guard and ends in
		// finish.
		enterExitAnim( false );
	}

	@Override
	public
	final void finish (){
		onCancelClick();
		super.finish();
		// Both resources are keep, so this replaces the default window transition.
		overridePendingTransition( R.anim.keep,
		                           R.anim.keep );
	}

	public static boolean isEmpty(String str) {
		// Null returns true before any method is called. A string such as "   " also counts as
		// empty, because it trims to length 0.
		return str == null || str.equals("") || str.length() == 0
				|| str.trim().length() == 0;
	}
}
