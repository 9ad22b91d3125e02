/*
 * Wraps an Android ProgressDialog. Each constructor copies its arguments into fields and then
 * builds the dialog at once, so every field must be set before makeProgreeDialog runs. The show,
 * cancel, setProgress and setMax methods all forward to the single stored dialog. Calling
 * makeProgreeDialog again replaces that dialog, and later calls then act on the new one.
 */
package cn.gov.telnebex.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class MyProgressDialog{
	
	/**
	 * The icon keeps its default of 0 and strStyle stays null, so this dialog gets the spinner
	 * style and cannot be cancelled.
	 */
	public MyProgressDialog(Context context,String strTitle,String strMsg){
		super();
		this.context=context;
		this.strTitle=strTitle;
		this.strMsg=strMsg;
		makeProgreeDialog();
	}

	public MyProgressDialog(Context context,String strTitle,String strMsg,int icon){
		super();
		this.context=context;
		this.strTitle=strTitle;
		this.strMsg=strMsg;
		this.icon=icon;
		makeProgreeDialog();
	}
	
	/**
	 * 创建一个进度条
	 * @param icon
	 * @param strStyle
	 */
	public MyProgressDialog(Context context,String strTitle,String strMsg,int icon,String strStyle,int intCount,Boolean isCancel ){
		// isCancel must not be null, because it is unboxed into a primitive boolean field.
		super();
		this.context=context;
		this.strTitle=strTitle;
		this.strMsg=strMsg;
		this.icon=icon;
		this.strStyle=strStyle;
		this.isCancel=isCancel;
		makeProgreeDialog();
	}
	
	/**
	 * 创建一个进度条
	 * @param context
	 * @param strTitle
	 * @param strMsg
	 * @param icon
	 * @param strStyle
	 * @param isCancel
	 * @param isButton
	 */
	public MyProgressDialog(Context context,String strTitle,String strMsg,int icon,String strStyle,Boolean isCancel,Boolean isButton){
		// isButton decides whether a cancel button is added. A null value would throw when it is
		// unboxed in makeProgreeDialog.
		super();
		this.context=context;
		this.strTitle=strTitle;
		this.strMsg=strMsg;
		this.icon=icon;
		this.strStyle=strStyle;
		this.isCancel=isCancel;
		this.isButton=isButton;
		makeProgreeDialog();
	}
	
	private Context context;
	private int icon;
	private String strStyle;
	private String strTitle="";
	private String strMsg="";
	private ProgressDialog dialog; //声明一个进度条	
	private boolean isCancel = false;//定义Dialog是否可以点击返回按钮取消显示。
	private Boolean isButton=false;
	
	/**
	 * 生成一个ProgressDialog对象，并加以利用。
	 */
	public ProgressDialog makeProgreeDialog(){
		dialog = new ProgressDialog(context); // 创建一个进度条对象
		dialog.setIcon(icon); // 设定显示的Icon图标
		// TextUtils.isEmpty treats null and "" alike, so either value passes null and the dialog
		// shows no title.
		dialog.setTitle(TextUtils.isEmpty(strTitle)?null:strTitle); //　设定显示标题
		dialog.setMessage(TextUtils.isEmpty(strMsg)?null:strMsg); // 设定显示信息
		//设置样式。
		if("yes".equals(strStyle)){
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置为水平格式
		}else{
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置为圆环格式
		}
		dialog.setCancelable(isCancel); // 设定是否可以点击返回按钮取消。
		if(isButton){
			// Pressing the button calls onCancelButtonClick, which cancels the stored dialog.
			dialog.setButton("取消", new DialogInterface.OnClickListener() { //设置取消按钮，并添加事件。
				
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					onCancelButtonClick(); //添加取消事件。
				}
			});
		}
		return dialog;
	}
	
	/**
	 * 取消进度条。
	 */
	public void onCancelButtonClick(){
		dialog.cancel();
	}
	
	
	
	public void show(){
		dialog.show();
	}
	
	public void cancel(){
		dialog.cancel();
	}
	
	/**
	 * 设置当前的进度。
	 * @param mProgress 当前进度。
	 */
	public void setProgress(int mProgress)
	{
		dialog.setProgress(mProgress);
	}
	
	/**
	 * 设置进度提示当批信息的总量。
	 * @param mLength 信息对象的总的数量。
	 */
	public void setMax(int mLength)
	{
		// The max is the total that setProgress counts toward. For example, setMax(50) followed by
		// setProgress(25) shows the bar half full.
		dialog.setMax(mLength);
	}
	
	

}
