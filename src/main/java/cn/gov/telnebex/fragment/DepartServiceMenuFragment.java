/*
 * Builds a side menu of six district labels sized to 60% of the screen width. Tapping a label
 * colours it red and the others white, then asks DepartServiceActivity to reload for that index
 * and show the menu. The index is the label's place in the menu array, which onClick maps from
 * view ids.
 */
package cn.gov.telnebex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.gov.telnebex.DepartServiceActivity;
import cn.gov.telnebex.R;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.core.BitmapSize;

public class DepartServiceMenuFragment extends Fragment implements OnClickListener{
	private TextView qsq,hks,xyq,lhq,mlq,kfq;
	private Context context;
	private  TextView[] menu;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_depart_menu, null,false);
		LinearLayout layout_menu = (LinearLayout) view.findViewById(R.id.layout_depart_menu);
		BitmapSize bitmapSize = BitmapCommonUtils.getScreenSize(getActivity());
		// On a screen 1080 px wide, the menu gets (int)(1080*0.6) = 648 px, with a layout weight
		// of 1 set alongside that width.
		LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (bitmapSize.getWidth()*0.6), LayoutParams.MATCH_PARENT);
		layoutParams.weight = 1;
		layout_menu.setLayoutParams(layoutParams);
		hks = (TextView) view.findViewById(R.id.text_depart_menu_hks);
		lhq = (TextView) view.findViewById(R.id.text_depart_menu_lhq);
		mlq = (TextView) view.findViewById(R.id.text_depart_menu_mlq);
		xyq = (TextView) view.findViewById(R.id.text_depart_menu_xyq);
		qsq = (TextView) view.findViewById(R.id.text_depart_menu_qsq);
		kfq = (TextView) view.findViewById(R.id.text_depart_menu_kfq);
		// The array order defines the flags 0 to 5 used by onClick and selecteMenu, so reordering
		// it changes which label turns red and which index reaches reflesh.
		menu = new TextView[]{hks,lhq,mlq,xyq,qsq,kfq};
		for (int i = 0; i < menu.length; i++) {
			menu[i].setOnClickListener(this);
		}
		// selecteMenu needs context for the colours. It is assigned here, before the view is
		// returned, so it is set before any click can arrive.
		context = getActivity();
		return view;
	}
	/**
	 * Recolours all six labels in one pass so exactly the one at flag is red, then passes the same
	 * flag to reflesh before calling showMenu.
	 */
	private void selecteMenu(int flag){
		for (int i = 0; i < menu.length; i++) {
			if (i == flag) {
				menu[i].setTextColor(context.getResources().getColor(R.color.red));
			}else {
				menu[i].setTextColor(context.getResources().getColor(R.color.white));
			}
		}
		((DepartServiceActivity)getActivity()).reflesh(flag);
		((DepartServiceActivity)getActivity()).showMenu();
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.text_depart_menu_hks:
			selecteMenu(0);
			break;
		case R.id.text_depart_menu_lhq:
			selecteMenu(1);
			break;
		case R.id.text_depart_menu_mlq:
			selecteMenu(2);
			break;
		case R.id.text_depart_menu_xyq:
			selecteMenu(3);
			break;
		case R.id.text_depart_menu_qsq:
			selecteMenu(4);
			break;
		case R.id.text_depart_menu_kfq:
			selecteMenu(5);
			break;
		default:
			break;
		}
	}
}
