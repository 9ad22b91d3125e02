/*
 * Inflates the article settings panel and keeps a seek bar and three size image views in fields,
 * with no listeners or behaviour attached.
 */
package cn.gov.telnebex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.gov.telnebex.R;

public class ArticleDetailSettingFragment extends Fragment {
	private SeekBar seek;
	private ImageView mid;
	private ImageView little;
	private ImageView big;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_article_setting,
				container, false);
		seek = (SeekBar) view.findViewById(R.id.seek_article_detail_light);
		little = (ImageView) view.findViewById(R.id.image_article_detail_sizel);
		mid = (ImageView) view.findViewById(R.id.image_article_detail_sizem);
		big = (ImageView) view.findViewById(R.id.image_article_detail_sizeb);
		return view;
	}

}
