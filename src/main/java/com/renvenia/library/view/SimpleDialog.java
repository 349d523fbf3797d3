/*
 * Builds a reusable fixed-layout dialog whose title, subtitle, images, message, custom content and
 * buttons are shown or hidden section by section. The buttons are either a row of two side-by-side
 * buttons or one single button. The constructor inflates the layout, caches the views and wires
 * the button cells to onClick, which forwards each tap to whichever DialogInterface listener the
 * matching setter stored. Setters toggle the visibility of both a section and its parent
 * containers, so the order of calls decides what ends up visible. Static factories assemble common
 * variants, and show() applies the configured width each time the dialog appears.
 */
package com.renvenia.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.library.R;
import com.renvenia.library.common.UiUtil;

/**
 * 公共对话框1, 如果要使用代码来指定对话框的显示宽度, 请使用{@linkplain SimpleDialog#setWinWidth(float)}
 */
public class SimpleDialog extends Dialog implements View.OnClickListener {
	
	/**
	 * Kept from the constructor so that custom content layouts are inflated against the caller's
	 * context.
	 */
	private Context mContext;

	/**
	 * 点击区域布局
	 */
	private LinearLayout linBtnLeft, linBtnRight;
	
	/** 图片区域Button */
	private ImageView mBtnRightImg, mBtnLeftImg;

	private LinearLayout mLayoutRoot;

	/**
	 * Wraps the title and message areas; titleAndMessageIsExist hides it when both are null.
	 */
	private LinearLayout mLayoutTop;

	private LinearLayout mLayoutTitle;
	private HyperTextView mHtvTitle;
	private HyperTextView mHtvTitle2;

	private LinearLayout mLayoutContent;
    private HyperTextView mHtvMessage;
    private ImageView iv_Content;
    private ImageView iv_SingleContent;
    
    /**
     * Holds both the two-button row and the single button. The button setters make it visible,
     * while null arguments only hide their own cell.
     */
    private LinearLayout mLayoutBottom;
    private LinearLayout lin_DoubleButtonLayout;
    
    private TextView mBtnLeft, mBtnRight;
    
    /**
     * Stored by the button setters and read by onClick. Each stays null until a setter receives
     * both a text and a listener, so a click on an unset button does nothing.
     */
    private DialogInterface.OnClickListener mLeftClickListener, mRightClickListener, mSingleClickListener;

    private Button btn_Single;

	private ImageView img_closed;

	/**
	 * Read by onKeyDown; true lets the back key cancel through the superclass.
	 */
	private boolean canceledOnKeyBack = true;
	
	/**
	 * Dialog width in dp, converted to pixels in show(). Changing it after show has no effect
	 * until the next show.
	 */
	private float winWidth = 335.F;
	
	private boolean showClosed = false;
	
	public SimpleDialog(Context context) {
		// Uses the library's full-screen dialog theme; the window width and height are then
		// overridden in show().
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		mContext = context;
		// The layout must be set before initViews, since every findViewById call reads from it.
		setContentView(R.layout.simple_dialog_generic);
		initViews();
		initEvents();
		// By default the dialog cancels on the back key or a touch outside; setForceDialog turns
		// both off.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}
	
	private void initViews() {

		mLayoutRoot = (LinearLayout) findViewById(R.id.dialog_generic_layout_root);

		mLayoutTop = (LinearLayout) findViewById(R.id.dialog_generic_layout_top);

		mLayoutTitle = (LinearLayout) findViewById(R.id.dialog_generic_layout_title);
		mHtvTitle = (HyperTextView) findViewById(R.id.dialog_generic_htv_title);
		mHtvTitle2 = (HyperTextView) findViewById(R.id.dialog_generic_htv_title2);
		iv_SingleContent = (ImageView) findViewById(R.id.iv_SingleContent);
		iv_Content = (ImageView) findViewById(R.id.iv_Content);
		
		mLayoutContent = (LinearLayout) findViewById(R.id.dialog_generic_layout_content);
		mHtvMessage = (HyperTextView) findViewById(R.id.dialog_generic_htv_message);

		mLayoutBottom = (LinearLayout) findViewById(R.id.lin_ButtonLayout);
		
		lin_DoubleButtonLayout = (LinearLayout) findViewById(R.id.lin_DoubleButtonLayout);
		
		linBtnRight = (LinearLayout) findViewById(R.id.lin_BtnRight);
		
		mBtnRightImg = (ImageView) findViewById(R.id.iv_BtnRightImg);
		
		mBtnRight = (TextView) findViewById(R.id.tv_BtnRight);

        linBtnLeft = (LinearLayout) findViewById(R.id.lin_BtnLeft);
		
		mBtnLeftImg = (ImageView) findViewById(R.id.iv_BtnLeftImg);
		
		mBtnLeft = (TextView) findViewById(R.id.tv_BtnLeft);

        btn_Single = (Button) findViewById(R.id.btn_Single);


        mLayoutRoot.setVisibility(View.VISIBLE);

		img_closed = findViewById(R.id.img_closed);
		if(showClosed){
			img_closed.setVisibility(View.VISIBLE);
			img_closed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		}

	}
	
	/**
	 * Only the button cells are wired to this class, not the image and text views inside them.
	 * Taps on those children fall through to the cell, so onClick sees the cell's id.
	 */
	private void initEvents() {
		linBtnRight.setOnClickListener(this);
		linBtnLeft.setOnClickListener(this);
		btn_Single.setOnClickListener(this);
	}
	
	/**
	 * <br>功能简述:设置自定义内容
	 * @param layoutId
	 */
	public void setDialogContentView(int layoutId) {
		// Inflated with a null parent, so the content container's default params apply. Every
		// existing child of the container is removed first, so only one custom view is ever
		// present.
		View customLayout = LayoutInflater.from(mContext).inflate(layoutId, null);
			if (mLayoutContent.getChildCount() > 0) {
				mLayoutContent.removeAllViews();
			}
		mLayoutContent.addView(customLayout);
	}
	
	/**
	 * <br>功能简述:设置自定义内容
	 * <br>注意: 与{@linkplain SimpleDialog#setDialogContentView(int)}不同, 该方法可以指定params
	 * @param layoutId
	 * @param params
	 */
	public void setDialogContentView(int layoutId, LinearLayout.LayoutParams params) {
		// Does the same replacement as the one-argument version, but the given params control the
		// custom view's size inside the content container.
		View customLayout = LayoutInflater.from(mContext).inflate(layoutId, null);
		if (mLayoutContent.getChildCount() > 0) {
			mLayoutContent.removeAllViews();
		}
		mLayoutContent.addView(customLayout, params);
	}
	
	@Override
	public void show() {
		// The window attributes are changed after super.show(), so the width set here replaces
		// whatever the theme gave the shown window. With the default winWidth the width becomes
		// UiUtil.dip2px(context, 335) pixels.
		super.show();
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();

		p.width = UiUtil.dip2px(getContext(), winWidth);
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// A negative y moves the window up from its gravity position by the status bar height.
		p.y = 0 - UiUtil.getStatusBarHeight(getContext());
		try {
			// If applying the attributes fails, the error is printed and the dialog stays shown
			// with its previous size.
			window.setAttributes(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * <br>功能简述:获取对话框的WIDTH
	 */
	public float getWinWidth() {
		return winWidth;
	}

	/**
	 * <br>功能简述:设置对话框的WIDTH
	 * <br>功能详细描述: 设置对话框的WIDTH(dp), 在show()时生效
	 * @param winWidth
	 */
	public void setWinWidth(float winWidth) {
		this.winWidth = winWidth;
	}
	
	/**
	 * <br>功能简述:获取顶部TitleView的对象
	 */
	public TextView getTitleView(){
		return mHtvTitle;
	}
	/**
	 * <br>功能简述:获取TitleView2的对象
	 */
	public TextView getTitle2View(){
		return mHtvTitle2;
	}
	
	/**
	 * <br>功能简述:获取右侧Button布局对象
	 */
	public View getBtnLayout1(){
		// Despite the numbering, layout 1 is the right cell and layout 2 is the left one, matching
		// setButtonImageDrawable1 and setButtonImageDrawable2.
		return linBtnRight;
	}
	
	/**
	 * <br>功能简述:获取左侧Button布局对象
	 */
	public View getBtnLayout2(){
		return linBtnLeft;
	}
	
	/**
	 * 设置为不可取消的对话框并设置标题
	 * @param title
	 * @return 标题View
	 */
	public TextView setForceDialog(String title){
		// After this, neither the back key nor an outside touch cancels the dialog. The title goes
		// through setTitle, so a null title hides the title row.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setTitle(title);
		return getTitleView();
	}
	
	/**
	 * <br>功能简述:标题与内容至少存在一个的检查
	 * @param title
	 * @param message
	 * @return
	 */
	public boolean titleAndMessageIsExist(CharSequence title, CharSequence message) {
		// Only when both are null is the top area hidden; an empty string still counts as present.
		// The method only toggles the area, and callers set the texts afterwards.
		if (title == null && message == null) {
			mLayoutTop.setVisibility(View.GONE);
			return false;
		}
		
		mLayoutTop.setVisibility(View.VISIBLE);
		return true;
	}
	
	/* 
	 * 设置标题
	 */
	@Override
	public void setTitle(CharSequence title) {
		// A null title hides the row instead of clearing it, so any previous text stays in the
		// hidden view.
		if (title != null) {
			mLayoutTitle.setVisibility(View.VISIBLE);
			mHtvTitle.setText(title);
		} else {
			mLayoutTitle.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Unlike setTitle there is no hide path: a null text is shown as empty and the view still
	 * becomes visible.
	 */
	public void setSubTitle(CharSequence msg){
		mHtvTitle2.setText(msg);
		mHtvTitle2.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Once shown, this image stays visible for the life of the dialog, since no method hides it
	 * again.
	 */
	public void setIvContent(int drawable){
		iv_Content.setImageResource(drawable);
		iv_Content.setVisibility(View.VISIBLE);
	}
	
	public void setSingleIvContent(int drawable){
		iv_SingleContent.setImageResource(drawable);
		iv_SingleContent.setVisibility(View.VISIBLE);
	}
	
	/**
	 * <br>功能简述:设置消息内容
	 * @param message
	 */
	public void setMessage(CharSequence message) {

		// A null message hides the whole content container, including any custom view added by
		// setDialogContentView.
		if (message != null) {
			mLayoutContent.setVisibility(View.VISIBLE);
			mHtvMessage.setText(message);
		} else {
			mLayoutContent.setVisibility(View.GONE);
		}
	}
	
	public boolean buttonIsExist( CharSequence btnRightText, DialogInterface.OnClickListener btnRightClick, CharSequence btnLeftText, DialogInterface.OnClickListener btnLeftClick){
		boolean flag = false;
		// A side counts only when both its text and its listener are non-null. For example, a
		// right text with a null listener and nothing on the left hides the whole bottom area and
		// returns false.
		if ((btnRightText != null && btnRightClick != null) || (btnLeftText != null && btnLeftClick != null)) {
			mLayoutBottom.setVisibility(View.VISIBLE);
			lin_DoubleButtonLayout.setVisibility(View.VISIBLE);
			flag = true;
		}else{
			mLayoutBottom.setVisibility(View.GONE);
			lin_DoubleButtonLayout.setVisibility(View.GONE);
		}
		return flag;
	}
	
	/**
	 * <br>功能简述:右侧Button设置
	 * @param btnRightText
	 * @param btnRightClick
	 */
	public void setButtonRight(CharSequence btnRightText, DialogInterface.OnClickListener btnRightClick) {
		// Showing this side also reveals the bottom area and the two-button row. The else branch
		// hides only this cell, so the row stays for the other side.
		if (btnRightText != null && btnRightClick != null) {
			mLayoutBottom.setVisibility(View.VISIBLE);
			lin_DoubleButtonLayout.setVisibility(View.VISIBLE);
			linBtnRight.setVisibility(View.VISIBLE);
			mBtnRight.setVisibility(View.VISIBLE);
			mBtnRight.setText(btnRightText);
			mRightClickListener = btnRightClick;
		} else {
			linBtnRight.setVisibility(View.GONE);
		}
	}
	
	/**
	 * <br>功能简述:左侧Button设置
	 * @param btnLeftText
	 * @param btnLeftClick
	 */
	public void setButtonLeft(CharSequence btnLeftText, DialogInterface.OnClickListener btnLeftClick) {
		if (btnLeftText != null && btnLeftClick != null) {
			mLayoutBottom.setVisibility(View.VISIBLE);
			lin_DoubleButtonLayout.setVisibility(View.VISIBLE);
			linBtnLeft.setVisibility(View.VISIBLE);
			mBtnLeft.setVisibility(View.VISIBLE);
			mBtnLeft.setText(btnLeftText);
			mLeftClickListener = btnLeftClick;
		} else {
			linBtnLeft.setVisibility(View.GONE);
		}
	}

    /**
     * 单按钮按钮
     * @param btnTxt
     * @param listener
     */
    public void setSingleButton(String btnTxt, DialogInterface.OnClickListener listener){
        // The single button replaces the two-button row by hiding it; a later setButtonRight or
        // setButtonLeft makes the row visible again alongside it.
        if(btnTxt != null && listener != null){
            mLayoutBottom.setVisibility(View.VISIBLE);
            lin_DoubleButtonLayout.setVisibility(View.GONE);
            btn_Single.setVisibility(View.VISIBLE);
            btn_Single.setText(btnTxt);
            mSingleClickListener = listener;
        }else{
            btn_Single.setVisibility(View.GONE);
        }
    }
	
	/**
	 * <br>功能简述:右侧图片Button设置
	 * @param drawable
	 */
	public void setButtonImageDrawable1(Drawable drawable) {
		// Shows the bottom area and the right cell, but does not touch the two-button row. The
		// drawable is set as the view's background rather than its image, and the label shrinks to
		// 10.5 sp.
		if (drawable != null) {
			mLayoutBottom.setVisibility(View.VISIBLE);
			linBtnRight.setVisibility(View.VISIBLE);
			mBtnRightImg.setVisibility(View.VISIBLE);
			mBtnRightImg.setBackgroundDrawable(drawable);
			mBtnRight.setTextSize(10.5f);
		} else {
			mBtnRightImg.setVisibility(View.GONE);
		}
	}
	
	/**
	 * <br>功能简述:左侧图片Button设置
	 * @param drawable
	 */
	public void setButtonImageDrawable2(Drawable drawable) {
		// Mirrors setButtonImageDrawable1 for the left cell; a null drawable hides only the image,
		// not the cell.
		if (drawable != null) {
			mLayoutBottom.setVisibility(View.VISIBLE);
			linBtnLeft.setVisibility(View.VISIBLE);
			mBtnLeftImg.setVisibility(View.VISIBLE);
			mBtnLeftImg.setBackgroundDrawable(drawable);
			mBtnLeft.setTextSize(10.5f);
		} else {
			mBtnLeftImg.setVisibility(View.GONE);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The which argument is 0 for the right and single buttons and 1 for the left, not the
		// DialogInterface.BUTTON_ constants. Nothing here dismisses the dialog, so listeners must
		// call dismiss themselves.
		int id = v.getId();
		if (id == R.id.lin_BtnRight) {
			if (mRightClickListener != null) {
				mRightClickListener.onClick(this, 0);
			}
		} else if (id == R.id.lin_BtnLeft) {
			if (mLeftClickListener != null) {
				mLeftClickListener.onClick(this, 1);
			}
		} else if (id == R.id.btn_Single) {
			if (mSingleClickListener != null) {
				mSingleClickListener.onClick(this, 0);
			}
		}
	}

    /**
	 * <br>功能简述:封装了的获取Dialog的接口
	 * @param context
	 * @param title
	 * @param btnRightText
	 * @param btnRightClick
	 * @param btnLeftText
	 * @param btnLeftClick
	 * @return
	 */
	public static SimpleDialog getDialog(Context context, CharSequence title, 
			CharSequence btnRightText, DialogInterface.OnClickListener btnRightClick, 
			CharSequence btnLeftText, DialogInterface.OnClickListener btnLeftClick) {
		SimpleDialog simpleDialog = new SimpleDialog(context);
		// Passing a null message means the title alone decides: a null title hides the top area
		// and skips both setters.
		if (simpleDialog.titleAndMessageIsExist(title, null)) {
			simpleDialog.setTitle(title);
			// When the title is non-null, this call still hides the message container.
			simpleDialog.setMessage(null);
		}
		// When neither side has both a text and a listener, the bottom area stays hidden and
		// neither setter runs.
		if (simpleDialog.buttonIsExist(btnRightText, btnRightClick, btnLeftText, btnLeftClick)) {
			simpleDialog.setButtonRight(btnRightText, btnRightClick);
			simpleDialog.setButtonLeft(btnLeftText, btnLeftClick);
		}
		simpleDialog.setCancelable(true);
		simpleDialog.setCanceledOnTouchOutside(true);

		return simpleDialog;
	}

	/**
	 * Arguments come as both texts and then both listeners, unlike the text-and-listener pairs of
	 * getDialog. The message goes straight to setMessage without the top-area check.
	 */
	public static SimpleDialog getCDialog(Context context,   CharSequence message,
									   CharSequence btnRightText, CharSequence btnLeftText,
									   DialogInterface.OnClickListener btnRightClick,
									   DialogInterface.OnClickListener btnLeftClick) {
		SimpleDialog simpleDialog = new SimpleDialog(context);
		simpleDialog.setMessage(message);
		if (simpleDialog.buttonIsExist(btnRightText, btnRightClick, btnLeftText, btnLeftClick)) {
			simpleDialog.setButtonRight(btnRightText, btnRightClick);
			simpleDialog.setButtonLeft(btnLeftText, btnLeftClick);
		}
		simpleDialog.setCancelable(true);
		simpleDialog.setCanceledOnTouchOutside(true);

		return simpleDialog;
	}
	
	/**
	 * <br>功能简述:带标题内容的接口
	 * @param context
	 * @param title
	 * @param message
	 * @param btnRightText
	 * @param btnRightClick
	 * @param btnLeftText
	 * @param btnLeftClick
	 * @return
	 */
	public static SimpleDialog getDialog(Context context, CharSequence title, CharSequence message,
										 CharSequence btnRightText, DialogInterface.OnClickListener btnRightClick,
										 CharSequence btnLeftText, DialogInterface.OnClickListener btnLeftClick) {
		SimpleDialog simpleDialog = new SimpleDialog(context);
		// If the title and the message are both null, the top area is hidden and neither setter
		// runs; otherwise a null value hides only its own section.
		if (simpleDialog.titleAndMessageIsExist(title, message)) {
			simpleDialog.setTitle(title);
			simpleDialog.setMessage(message);
		}
		if (simpleDialog.buttonIsExist(btnRightText, btnRightClick, btnLeftText, btnLeftClick)) {
			simpleDialog.setButtonRight(btnRightText, btnRightClick);
			simpleDialog.setButtonLeft(btnLeftText, btnLeftClick);
		}
		simpleDialog.setCancelable(true);
		simpleDialog.setCanceledOnTouchOutside(true);

		return simpleDialog;
	}
	
	/**
	 * <br>功能简述:登录的Dialog
	 * @param context
	 * @param id
	 * @param btnRightClick
	 * @param btnLeftClick
	 * @return
	 */
	public static SimpleDialog getLoginDialog(Context context, int id,
									   DialogInterface.OnClickListener btnRightClick,
									   DialogInterface.OnClickListener btnLeftClick) {
		// The prompt texts are fixed, so only the listeners decide the buttons: a null listener
		// hides that cell while the other one stays.
		SimpleDialog simpleDialog = new SimpleDialog(context);
		simpleDialog.setTitle("您还未登录");
		simpleDialog.setSubTitle("请先登录后再进行操作");
		simpleDialog.setIvContent(id);
		simpleDialog.setButtonRight("立即登录", btnRightClick);
		simpleDialog.setButtonLeft("暂不登录", btnLeftClick);
		simpleDialog.setCancelable(true);
		simpleDialog.setCanceledOnTouchOutside(true);

		return simpleDialog;
	}


    /**
     * 单按钮提示Dialog
     */
    public static SimpleDialog getSingleBtnDialog(Context context,  CharSequence msg,
                                                  DialogInterface.OnClickListener btnRightClick){
        SimpleDialog simpleDialog = new SimpleDialog(context);
        simpleDialog.setMessage(msg);
        // The listener receives which = 0 from onClick. A null listener hides the single button,
        // leaving only the message.
        simpleDialog.setSingleButton("我知道了",btnRightClick);
        simpleDialog.setCancelable(true);
        simpleDialog.setCanceledOnTouchOutside(true);
        return simpleDialog;
    }
    
    /**
     * 
     * <br>功能简述:带图片的单按钮Dialog
     * @param context
     * @param title
     * @param msg
     * @param resId
     * @param listener
     * @return
     */
    public static SimpleDialog getSinglePicDialog(Context context, SpannableString title, SpannableString msg,
            int resId, DialogInterface.OnClickListener listener){
        SimpleDialog simpleDialog = new SimpleDialog(context);
        // setCustTitle and setCustMessage apply the same null rules as setTitle and setMessage but
        // take SpannableString values.
        simpleDialog.setCustTitle(title);
        simpleDialog.setCustMessage(msg);
        simpleDialog.setIvContent(resId);
        simpleDialog.setSingleButton("知道了",listener);
        simpleDialog.setCancelable(true);
        simpleDialog.setCanceledOnTouchOutside(true);
        return simpleDialog;
    }
    
    /**
     * 
     * <br>功能简述:带图片的单按钮Dialog
     * @param context
     * @param title
     * @param msg
     * @param resId
     * @param listener
     * @return
     */
    public static SimpleDialog getSinglePicDialog(Context context, String title, String msg,
            int resId, DialogInterface.OnClickListener listener){
        SimpleDialog simpleDialog = new SimpleDialog(context);
        simpleDialog.setTitle(title);
        simpleDialog.setMessage(msg);
        simpleDialog.setIvContent(resId);
        simpleDialog.setSingleButton("知道了",listener);
        simpleDialog.setCancelable(true);
        simpleDialog.setCanceledOnTouchOutside(true);
        return simpleDialog;
    }
    
    /**
     * <br>功能简述:自定义标题
     * @param title
     */
    public void setCustTitle(SpannableString title) {
        
        if (title != null) {
            mLayoutTitle.setVisibility(View.VISIBLE);
            mHtvTitle.setText(title);
        } else {
            mLayoutTitle.setVisibility(View.GONE);
        }
    }
    
    /**
     * <br>功能简述:设置自定义内容
     * @param message
     */
    public void setCustMessage(SpannableString message) {
        
        if (message != null) {
            mLayoutContent.setVisibility(View.VISIBLE);
            mHtvMessage.setText(message);
        } else {
            mLayoutContent.setVisibility(View.GONE);
        }
    }
    
    /**
     * 更新dialog
     * @param context
     * @param drawable
     * @param updateListener
     * @param backUpdateListener
     * @return
     */
    public static SimpleDialog getUpdateDialog(Context context, int drawable,
            DialogInterface.OnClickListener updateListener,
            DialogInterface.OnClickListener backUpdateListener){
        SimpleDialog simpleDialog = new SimpleDialog(context);
        simpleDialog.setTitle("发现了更新的版本，现在去升级");
        // setSingleIvContent fills the other image view, not the one that setIvContent uses.
        simpleDialog.setSingleIvContent(drawable);
        simpleDialog.setButtonRight("立即升级",updateListener);
        simpleDialog.setButtonLeft("暂不升级",backUpdateListener);
        simpleDialog.setCancelable(true);
        simpleDialog.setCanceledOnTouchOutside(true);
        return simpleDialog;
    }
    
    /**
     * <br>功能简述:获取强制更新对话框 
     * @param context
     * @param title
     * @param msg
     * @param drawable
     * @param onclickListener
     * @return
     */
    public static SimpleDialog getFourceUpdateDialog(Context context,String title, String msg,
    		int drawable,DialogInterface.OnClickListener onclickListener){
    	 SimpleDialog simpleDialog = new SimpleDialog(context);
         simpleDialog.setTitle(title);
         simpleDialog.setMessage(msg);
         simpleDialog.setSingleIvContent(drawable);
         simpleDialog.setSingleButton("立即更新", onclickListener);
         // Cancelling stays enabled here, as it does in the other factories.
         simpleDialog.setCancelable(true);
         simpleDialog.setCanceledOnTouchOutside(true);
    	return simpleDialog;
    }
    
    /**
     * <br>功能简述:判断是否按返回键取消对话框
     */
    public boolean isCanceledOnKeyBack() {
        return canceledOnKeyBack;
    }

    /**
     * <br>功能简述: 设置是否按返回键取消对话框，默认true
     */
    public void setCanceledOnKeyBack(boolean canceledOnKeyBack) {
        this.canceledOnKeyBack = canceledOnKeyBack;
    }

    /**
     * @see #setCanceledOnKeyBack(boolean)
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling the superclass means the back press is not tracked, so
		// the framework's back handling that would cancel the dialog does not run. All other keys
		// fall through to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK  &&
				!canceledOnKeyBack) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
