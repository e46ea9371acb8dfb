/*
 * An EditText with a right-hand icon that appears only while the field is focused and holds text.
 * Tapping the icon switches the input between hidden and visible password. initView sizes the icon
 * from the measured height and wires three listeners: focus and text changes call updateClearIcon,
 * and touches go to PasswordToggleListener.
 */
package com.teldelor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.teldelor.R;

/**
 *
 * 带密码显示切换功能的输入框
 */
public class PasswordEditText extends EditText {

	// 右侧图标
	final Drawable clearDrawable = getResources().getDrawable(R.drawable.abc_ic_clear);

	// --------- 构造方法 ---------
	public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public PasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PasswordEditText(Context context) {
		super(context);
		initView();
	}

	/**
	 * Called from every constructor. The icon side is one third of the height measured with no
	 * constraints, so a 120px field gives a 40px icon. The same size goes to the touch listener
	 * for hit testing.
	 */
	void initView() {
		// 设置图标的初始大小
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

		// 获取文本框高度
		measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = getMeasuredHeight();

		// 缩放位图
		int newSize = height/3;
		clearDrawable.setBounds(0, 0, newSize, newSize);
		setCompoundDrawables(null, null, clearDrawable, null);

		updateClearIcon();

		setOnTouchListener(new PasswordToggleListener(this, newSize));

		addTextChangedListener(new PasswordTextWatcher(this));

		setOnFocusChangeListener(new ClearFocusListener(this));
	}

	/**
	 * The icon is hidden when the text is empty or when the field lacks focus.
	 */
	void updateClearIcon() {
		if (TextUtils.isEmpty(getText().toString()) || (!isFocused())) {
			hideClearIcon();
		} else {
			showClearIcon();
		}
	}
	
	void showClearIcon() {
        // Index 2 is the right drawable; the other three are read back so that only the right one
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearDrawable, getCompoundDrawables()[3]);
	}

	void hideClearIcon() {
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
	}
}
