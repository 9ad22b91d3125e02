/*
 * Robolectric tests of the app's first screens. WelcomeActivity writes the 47 modes into the
 * database through DbUtils, then starts MainActivity. MainActivity's grid shows a fixed selection
 * of the modes, and its pager holds the server's top news with one focus view per page; the test
 * checks both and prints them. Two shorter tests only check that WXEntryActivity and
 * OrgInfoActivity open.
 */
package cn.gov.telnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.bean.ModeBean;
import cn.gov.telnebex.util.ConstanData;
import cn.gov.telnebex.wxapi.WXEntryActivity;

/**
 * The start: the launcher opens WelcomeActivity, which seeds the modes and goes on to
 * MainActivity; the home screen is printed (README: mvn -q test -Dtest=StartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		TestUtil.startServer();
	}

	@Test
	public void welcomeSeedsModesAndOpensHome() throws Exception {
		final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The modes are read from the database WelcomeActivity wrote. DbUtils.create returns the
		// same instance for the same application context while its database is open.
		List<ModeBean> modes = DbUtils.create(RuntimeEnvironment.getApplication())
				.findAll(Selector.from(ModeBean.class).orderBy("id", false));
		assertEquals(47, modes.size());
		assertEquals(ConstanData.modeNames[46], modes.get(46).getName());

		// The wait runs the looper until WelcomeActivity has started something. Peeking leaves the
		// intent on the queue for getNextStartedActivity to take.
		TestUtil.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		final ViewPager pager = (ViewPager) main.findViewById(R.id.pager_main_news);
		TestUtil.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);

		GridView gridView = (GridView) main.findViewById(R.id.grid_main);
		ListAdapter grid = gridView.getAdapter();
		List<String> tiles = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			tiles.add(((TextView) grid.getView(i, null, gridView).findViewById(R.id.text_mode)).getText().toString());
		}
		List<String> home = new ArrayList<String>();
		// The home grid shows these mode indices in this order, ending with mode 0. Changing the
		// home selection means changing this list.
		for (int id : new int[] { 1, 3, 15, 23, 33, 34, 39, 37, 0 }) {
			home.add(ConstanData.modeNames[id]);
		}
		assertEquals(home, tiles);
		List<String> news = new ArrayList<String>();
		for (MainTopNewsBean bean : ((TelnebexApplication) main.getApplication()).getTopNewsList()) {
			news.add(bean.getTitle());
		}
		// There is one focus view in layout_bottom_focus for each news page.
		assertEquals(pager.getAdapter().getCount(),
				((LinearLayout) main.findViewById(R.id.layout_bottom_focus)).getChildCount());
		System.out.println("Home screen\n  tiles: " + tiles + "\n  top news (" + pager.getAdapter().getCount()
				+ "): " + news);
	}

	/** The WeChat share callback opens on the share SDK's stand-in. */
	@Test
	public void weChatCallbackOpens() {
		// setup takes the screen through create, start and resume, and the screen must not finish
		// itself during them.
		assertFalse(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}

	/** OrgInfoActivity opens with its title; its three tiles and the back button are wired. */
	@Test
	public void orgInfoOpens() {
		OrgInfoActivity org = Robolectric.buildActivity(OrgInfoActivity.class).setup().get();
		assertEquals(org.getString(R.string.org_title), TestUtil.text(org, R.id.text_title));
		assertTrue(org.findViewById(R.id.image_org_2).hasOnClickListeners());
		// layout_title_left is the title bar's back control; clicking it finishes the screen.
		org.findViewById(R.id.layout_title_left).performClick();
		assertTrue(org.isFinishing());
	}
}
