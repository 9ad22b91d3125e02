/*
 * Shows one page of up to six articles in fixed row slots. The items come from the hosting
 * ArticlePageActivity's list, selected by the page index passed in the arguments. onCreateView
 * fills each row's title and a "type date" line. It also loads an image for rows three and four
 * only, using xUtils BitmapUtils, and hides rows that have no item. onActivityCreated then
 * attaches click listeners that pass each row's item to the activity's onClickArticle. This relies
 * on onCreateView having filled news first.
 */
package cn.gov.telnebex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gov.telnebex.ArticlePageActivity;
import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.MainTopNewsBean;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class ArticleListFragment extends Fragment{
	/**
	 * Argument key for the page index.
	 */
	private static final String STR_PAGE_INDEX="newsId";
	private RelativeLayout layout1;
	private RelativeLayout layout2;
	private RelativeLayout layout3;
	private RelativeLayout layout4;
	private RelativeLayout layout5;
	private RelativeLayout layout6;
	private TextView title1;
	private TextView title2;
	private TextView title3;
	private TextView title4;
	private TextView title5;
	private TextView title6;
	private TextView time1;
	private TextView time2;
	private TextView time3;
	private TextView time4;
	private TextView time5;
	private TextView time6;
	/**
	 * The arrays hold rows 0 to 5 in order so the loops can address row i directly.
	 */
	private RelativeLayout[]layout;
	private TextView[]title;
	private TextView[]time;
	private ImageView image3;
	private ImageView image4;
	private View line1;
	private View line2;
	private View line3;
	private View line4;
	private View line5;
	private View line6;
	private View[]line;
	/**
	 * Items actually shown on this page, in row order. Its size decides which rows are hidden and
	 * which get click listeners.
	 */
	private ArrayList<MainTopNewsBean> news;
	
	/**
	 * Page n shows items n*6 to n*6+5.
	 */
	public static ArticleListFragment newInstance(int pageIndex){
		ArticleListFragment fragment=new ArticleListFragment();
		Bundle bundle=new Bundle();
		bundle.putInt(STR_PAGE_INDEX, pageIndex);
		fragment.setArguments(bundle);
		return fragment;
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_article_content_list, null);
		layout1 = (RelativeLayout) view.findViewById(R.id.layout_article1);
		layout2 = (RelativeLayout) view.findViewById(R.id.layout_article2);
		layout3 = (RelativeLayout) view.findViewById(R.id.layout_article3);
		layout4 = (RelativeLayout) view.findViewById(R.id.layout_article4);
		layout5 = (RelativeLayout) view.findViewById(R.id.layout_article5);
		layout6 = (RelativeLayout) view.findViewById(R.id.layout_article6);
		layout=new RelativeLayout[]{layout1,layout2,layout3,layout4,layout5,layout6};
		
		title1 = (TextView) view.findViewById(R.id.text_article1_title);
		title2 = (TextView) view.findViewById(R.id.text_article2_title);
		title3 = (TextView) view.findViewById(R.id.text_article3_title);
		title4 = (TextView) view.findViewById(R.id.text_article4_title);
		title5 = (TextView) view.findViewById(R.id.text_article5_title);
		title6 = (TextView) view.findViewById(R.id.text_article6_title);
		title=new TextView[]{title1,title2,title3,title4,title5,title6};
		
		time1 = (TextView) view.findViewById(R.id.text_article1_time);
		time2 = (TextView) view.findViewById(R.id.text_article2_time);
		time3 = (TextView) view.findViewById(R.id.text_article3_time);
		time4 = (TextView) view.findViewById(R.id.text_article4_time);
		time5 = (TextView) view.findViewById(R.id.text_article5_time);
		time6 = (TextView) view.findViewById(R.id.text_article6_time);
		time=new TextView[]{time1,time2,time3,time4,time5,time6};
		
		image3 = (ImageView) view.findViewById(R.id.image_article3);
		image4 = (ImageView) view.findViewById(R.id.image_article4);
		
		line1 = view.findViewById(R.id.line_article_list_1);
		line2 = view.findViewById(R.id.line_article_list_2);
		line3 = view.findViewById(R.id.line_article_list_3);
		line4 = view.findViewById(R.id.line_article_list_4);
		line5 = view.findViewById(R.id.line_article_list_5);
		line6 = view.findViewById(R.id.line_article_list_6);
		line=new View[]{line1,line2,line3,line4,line5,line6};
		BitmapUtils bitmapUtil = new BitmapUtils(getActivity());
		// Falls back to page 0 when there are no arguments.
		int id=0;
		Bundle bundle = getArguments();
		if (bundle != null) {
			id=bundle.getInt(STR_PAGE_INDEX);
			System.out.println("Fragment Index="+id);
		}
		
		ArrayList<MainTopNewsBean> newsList=((ArticlePageActivity) getActivity()).getNews();
		news=new ArrayList<MainTopNewsBean>();
		// Hidden unless the third or fourth row below has an image.
		image3.setVisibility(View.GONE);
		image4.setVisibility(View.GONE);
		if (newsList != null && newsList.size() > 0) {
			// Converts the page index to the index of its first item: page 2 starts at item 12.
			id=id*6;
			// Stops after six rows or at the end of the list. With 14 items, page 2 fills rows 0
			// and 1 from items 12 and 13, and news ends with 2 entries.
			for (int i = 0; i < 6&&id<newsList.size(); i++,id++) {
				MainTopNewsBean bean=newsList.get(id);
				news.add(bean);
				title[i].setText(bean.getTitle());
				String strTime=bean.getTime();
				try {
					// Keeps the first ten characters of the time. A shorter or null value throws,
					// the exception is ignored, and the value is used unchanged.
					strTime=strTime.substring(0,10);
				} catch (Exception e) {
					
				}
				
				strTime=bean.getTypeName()+" "+strTime;
				time[i].setText(strTime);
				
				// Only the third and fourth rows (i of 2 and 3) have image views. Each one is
				// shown only when its item has a non-empty image address.
				if (i == 2) {
					if (!TextUtils.isEmpty(bean.getImage())) {
						image3.setVisibility(View.VISIBLE);
						bitmapUtil.display(image3, bean.getImage());
					} else {
						image3.setVisibility(View.GONE);
					}
				} else if (i == 3) {
					if (!TextUtils.isEmpty(bean.getImage())) {
						image4.setVisibility(View.VISIBLE);
						bitmapUtil.display(image4, bean.getImage());
					} else {
						image4.setVisibility(View.GONE);
					}
				}

			}

		}
		// The fifth divider is hidden whatever the item count.
		line5.setVisibility(View.GONE);
		// Hides every row and divider from the first unfilled slot on: with 2 items, rows 2 to 5
		// are hidden.
		for(int i=news.size();i<6;i++){
			layout[i].setVisibility(View.GONE);
			line[i].setVisibility(View.GONE);
		}
		return view;
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners are attached only to filled rows. bean and pos are copied to finals so the
		// anonymous listener can capture them.
		for(int i=0;i<news.size();i++){
			final MainTopNewsBean bean=news.get(i);
			final int pos=i;
			layout[i].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					System.out.println(pos+" "+bean.getTitle());
					((ArticlePageActivity)getActivity()).onClickArticle(bean);
				}
			});
		}
	}

}
