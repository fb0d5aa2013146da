/*
 * Shows messages through one shared Toast with a custom centered layout, which a singleton creates
 * lazily from the application context. Each show call resets the background to the default info
 * style and then sets the text on that same Toast, so a new message replaces the previous one in
 * place.
 */
package app.util;

import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.base.AppContext;
import com.brarara.onepic.R;

/**
 * 类说明 Toast工具类
 */
public class ToastUtils {
	private Toast toast;
	private static ToastUtils instance;
	private static int layoutRes = R.layout.layout_toast_one;
	
	private ToastUtils() {
		if (toast == null) {
			initToast();
		}
	}

	public static ToastUtils getInstance() {
		if (instance == null) {
			instance = new ToastUtils();
		}
		return instance;
	}
	
	private void initToast() {
		Application app = AppContext.getApplication();
		toast = Toast.makeText(app, "", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		LayoutInflater inflater = LayoutInflater.from(app);
		View layout = inflater.inflate(layoutRes, null);
		toast.setView(layout);
	}

	private void displayText(CharSequence charSequence) {
		if (toast == null) {
			initToast();
		}
		toast.setText(charSequence);
		toast.show();
	}

	private void displayRes(int ids) {
		if (toast == null) {
			initToast();
		}
		toast.setText(ids);
		toast.show();
	}

	/**
	 * Type 2 selects the success background, 1 the error background and any other value the info
	 * one; the Toast must already be built, which the constructor ensures.
	 */
	public ToastUtils setStyle(int type) {
		View view;
		switch (type) {
		case 2:
			// 成功样式
			view = toast.getView();
			view.setBackgroundResource(R.drawable.bg_toast_success);
			break;
		case 1:
			// 失败样式
			view = toast.getView();
			view.setBackgroundResource(R.drawable.bg_toast_error);
			break;
		case 0:
		default:
			// 默认toast样式
			view = toast.getView();
			view.setBackgroundResource(R.drawable.bg_toast_info);
			break;
		}
		return this;
	}

	
	/**
	 * 一些常用的显示方法
	 */
	public final void show(CharSequence charSequence) {
		showText(charSequence);
	}

	public final void showRes(int ids) {
		// Resets to the default style, so a style set earlier by chaining is replaced.
		setStyle(0);
		displayRes(ids);
	}

	public final ToastUtils showResChained(int ids) {
		showRes(ids);
		return this;
	}

	public final void showText(CharSequence charSequence) {
		// Null or empty text shows nothing, while showRes has no such check.
		if (TextUtils.isEmpty(charSequence)) {
			return;
		}
		setStyle(0);
		displayText(charSequence);
	}

	public final void showIfNotEmpty(CharSequence charSequence) {

		if (TextUtils.isEmpty(charSequence))
			return;
		showText(charSequence);
	}

	public final void showResQuick(int ids) {
		showRes(ids);
	}
}
