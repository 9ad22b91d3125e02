/*
 * Offers shared helpers for the app's screens: an update check against the app-version web
 * service, version-name reading and comparison, lookups of ModeBean rows from the local database
 * for the main and order pages, menu-name and menu-id tables per mode, and navigation from a mode
 * number to its screen. checkVersion reads the installed version name with getVersionName, sends
 * it to the server and passes the parsed AppVersionInfo to a CheckVersionListener. The database
 * helpers each open the default DbUtils database and read every ModeBean row. The mode number is
 * the shared key: it picks a ConstanData.modeNames entry, a menu table and a gotoMode branch.
 */
package cn.gov.telnebex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.gov.telnebex.ArticleDetailActivity;
import cn.gov.telnebex.ArticlePageActivity;
import cn.gov.telnebex.DepartServiceActivity;
import cn.gov.telnebex.DocPageActivity;
import cn.gov.telnebex.TelnebexInfo2Activity;
import cn.gov.telnebex.LeaderEmailActivity;
import cn.gov.telnebex.LeaderInfoActivity;
import cn.gov.telnebex.OrderActivity;
import cn.gov.telnebex.ServiceLineActivity;
import cn.gov.telnebex.ShenActivity;
import cn.gov.telnebex.WlwzActivity;
import cn.gov.telnebex.bean.AppVersionInfo;
import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.bean.ModeBean;
import cn.gov.telnebex.parser.AppVersionHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectUtil {

    /**
     * Receives the result of checkVersion: getVersion when the response parses to an
     * AppVersionInfo, getVersionFail when parsing gives null or the request fails.
     */
    public interface CheckVersionListener {
        public void getVersion(AppVersionInfo info);

        public void getVersionFail();
    }

    /**
     * Asynchronous; the listener is called later from the HttpUtils callback, not before this
     * method returns.
     */
    public static void checkVersion(final Context context,
                                    final CheckVersionListener listener) {
        String version = ProjectUtil.getVersionName(context);
        // When the version name is empty, which is what getVersionName returns on failure, no
        // request is sent and the listener is never called.
        if (!TextUtils.isEmpty(version)) {
            HttpUtils client = new HttpUtils();
            // The value is in milliseconds, so a cached response to the same URL is reused for up
            // to ten seconds.
            client.configCurrentHttpCacheExpiry(10000);
            client.send(HttpRequest.HttpMethod.GET,
                    WebServiceUtil.requestGetAppVerCheck(version, "Android"),
                    new RequestCallBack<String>() {

                        @Override
                        public void onStart() {
                            System.out.println("conn...");
                        }

                        @Override
                        public void onLoading(long total, long current,
                                              boolean isUploading) {
                            System.out.println(current + "/" + total);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // The response carries its XML entity-escaped, so the entities are
                            // turned back into characters before parsing. Because &amp; is
                            // replaced last, "&amp;lt;" becomes "&lt;" and not "<", so each escape
                            // is undone only once.
                            String strValue = responseInfo.result.replace(
                                    "&lt;", "<").replace("&gt;", ">")
                                    .replace("&nbsp;", " ")
                                    .replace("&amp;", "&");
                            System.out.println("requestGetAppVerCheck response:" + strValue);
                            // 解析数据
                            AppVersionHandler versionHandler = new AppVersionHandler();
                            ParserXmlUtil.parserXML(versionHandler, strValue);
                            // getResult gives null when the XML held no version data, and that
                            // case is reported as a failure, the same as a network error.
                            AppVersionInfo info = versionHandler.getResult();
                            if (info != null) {
                                listener.getVersion(info);
                            } else {
                                listener.getVersionFail();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            System.out.println(msg);
                            listener.getVersionFail();
                        }
                    });
        }
    }

    /**
     * Returns the versionName of this app's own package, or an empty string if the package lookup
     * fails.
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        String version = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is logged and swallowed, so callers must treat the empty string as
            // "unknown".
            Log.i("Best", "Get VersionName Error!");
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Compares two version names part by part as numbers, so 1.10 is newer than 1.9 and 1.0.1
     * equals 1.0.1; a missing part counts as 0. Throws NumberFormatException for a part that is
     * not a number.
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < x.length || i < y.length; i++) {
            // Callers should use only the sign of the result. For example "2" against "2.0.3": at
            // i=0 and i=1 the difference is 0, at i=2 it is 0-3, so the result is -3 and the first
            // version is older.
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * Maps a page index of the order screen to a fixed list of positions in the ModeBean table.
     * Indexes 0 to 4 have lists; any other index returns null.
     */
    private static int[] getOrderModesFromIndex(int index) {
        int[] orderModes = null;
        switch (index) {
            case 0:
                orderModes = new int[]{1, 17, 15, 21, 22, 23, 24, 25, 3, 46};
                break;
            case 1:
                orderModes = new int[]{14, 26, 35, 33, 34, 39, 38, 37, 43, 41,
                        40, 44, 42};
                break;
            case 2:
                orderModes = new int[]{2, 20, 11};
                break;
            case 3:
                orderModes = new int[]{27};
                break;
            case 4:
                orderModes = new int[]{6, 7, 8, 19};
                break;

            default:
                break;
        }
        return orderModes;
    }

    /**
     * Builds the order page for the given index by picking ModeBean rows at the positions listed
     * by getOrderModesFromIndex. Returns an empty list when the table is short or the query fails.
     */
    public static ArrayList<ModeBean> getOrderModes(Context context, int index) {
        ArrayList<ModeBean> result = new ArrayList<ModeBean>();
        int[] orderModes = ProjectUtil.getOrderModesFromIndex(index);
        DbUtils db = DbUtils.create(context);
        try {
            // The rows come back sorted by id in ascending order, because the second orderBy
            // argument is the descending flag. The numbers in the position lists are therefore
            // list indexes into this sorted list, not id values.
            List<ModeBean> list = db.findAll(Selector.from(ModeBean.class)
                    .orderBy("id", false));
            // The table must hold at least as many rows as ConstanData.modeNames has names.
            // Otherwise nothing is added, which keeps list.get from reaching past the end for the
            // largest positions, such as 46.
            if (null != list && list.size() >= ConstanData.modeNames.length) {
                for (int i = 0; i < orderModes.length; i++) {
                    result.add(list.get(orderModes[i]));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the main-screen modes that belong on page index, taken in ascending orderId. Rows
     * with orderId of 100 or more are never shown on any page.
     */
    public static ArrayList<ModeBean> getMainModes(Context context, int index) {
        ArrayList<ModeBean> result = new ArrayList<ModeBean>();
        DbUtils db = DbUtils.create(context);
        try {
            List<ModeBean> list = db.findAll(Selector.from(ModeBean.class)
                    .orderBy("orderId", false));
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ModeBean bean = list.get(i);
                    int orderId = bean.getOrderId();

                    if (orderId < 100) {
                        if (index == 0) {
                            // The first page holds only six slots, orderIds 0 to 5.
                            if (orderId >= 0 && orderId <= 5) {
                                result.add(bean);
                            }
                        } else {
                            // Every later page holds twelve slots. Index 1 takes orderIds 6 to 17,
                            // index 2 takes 18 to 29, and index 3 takes 30 to 41.
                            if (orderId >= ((index - 1) * 12 + 6)
                                    && orderId <= (index * 12 + 5)) {
                                result.add(bean);
                            }
                        }
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same query and filter as the paged overload, but returns every mode with orderId below 100
     * in ascending orderId.
     */
    public static ArrayList<ModeBean> getMainModes(Context context) {
        ArrayList<ModeBean> result = new ArrayList<ModeBean>();
        DbUtils db = DbUtils.create(context);
        try {
            List<ModeBean> list = db.findAll(Selector.from(ModeBean.class)
                    .orderBy("orderId", false));
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ModeBean bean = list.get(i);
                    if (bean.getOrderId() < 100) {
                        result.add(bean);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts the same rows that getMainModes(Context) returns, so a caller can size its pages
     * without building the list. Any exception, not only DbException, gives the count reached so
     * far.
     */
    public static int getOrderModesCount(Context context) {
        int result = 0;
        DbUtils db = DbUtils.create(context);
        try {
            List<ModeBean> list = db.findAll(Selector.from(ModeBean.class)
                    .orderBy("orderId", false));
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ModeBean bean = list.get(i);
                    if (bean.getOrderId() < 100) {
                        result++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds one map per menu name for the modes that have a sub-menu: 1, 17 and 21 to 25. Any
     * other mode gives an empty list.
     */
    public static ArrayList<HashMap<String, String>> getMenuList(int mode) {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        String[] menus = null;
        switch (mode) {
            case 1:// 新闻动态
                menus = ConstanData.newsMenu;
                break;
            case 21:
                menus = ConstanData.rsxxMenu;
                break;
            case 22:
                menus = ConstanData.tjxxMenu;
                break;
            case 23:
                menus = ConstanData.jhghMenu;
                break;
            case 24:
                menus = ConstanData.zjxxMenu;
                break;
            case 17:
                menus = ConstanData.officeMenu;
                break;
            case 25:
                menus = ConstanData.zdcqMenu;
                break;

            default:
                break;
        }
        if (menus != null) {
            for (int i = 0; i < menus.length; i++) {
                HashMap<String, String> menu = new HashMap<String, String>();
                // The key "str_menu_key" is the only entry in each map, so any adapter that binds
                // these maps must read this key.
                menu.put("str_menu_key", menus[i]);
                result.add(menu);
            }
        }
        return result;
    }

    /**
     * Parallel to getMenuList: it returns the id table for the same modes, so position i here
     * belongs to the name at position i there. Any other mode gives an empty list.
     */
    public static ArrayList<String> getMenuIdList(int mode) {
        ArrayList<String> result = new ArrayList<String>();
        String[] menuIds = null;
        switch (mode) {
            case 1:// 新闻动态
                menuIds = ConstanData.newsMenuId;
                break;
            case 21:
                menuIds = ConstanData.rsxxMenuId;
                break;
            case 22:
                menuIds = ConstanData.tjxxMenuId;
                break;
            case 23:
                menuIds = ConstanData.jhghMenuId;
                break;
            case 24:
                menuIds = ConstanData.zjxxMenuId;
                break;
            case 17:
                menuIds = ConstanData.officeMenuId;
                break;
            case 25:
                menuIds = ConstanData.zdcqMenuId;
                break;

            default:
                break;
        }

        if (menuIds != null) {
            for (int i = 0; i < menuIds.length; i++) {
                result.add(menuIds[i]);
            }
        }
        return result;
    }

    // 跳转到文章详情页面
    public static void gotoArticleDetail(Context context,
                                         MainTopNewsBean bean) {
        // Starts ArticleDetailActivity with the article id, title and time as separate extras and
        // with the whole bean as well. Passing the bean is possible only because putExtra accepts
        // it as a Serializable or Parcelable value.
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("etr_article_id", bean.getId());
        intent.putExtra("etr_article_title", bean.getTitle());
        intent.putExtra("etr_article_time", bean.getTime());
        intent.putExtra("etr_article_bean", bean);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a mode number. The number indexes ConstanData.modeNames and picks the
     * target activity and its extras. Modes with no case, such as 28 to 32, 36 and 45, only print
     * the log line.
     */
    public static void gotoMode(Context mContext, int mode) {
        // The name is looked up before the switch, so a mode outside the modeNames array throws
        // even when no case would handle it.
        String modeStr = ConstanData.modeNames[mode];
        System.out.println("Click Mode " + mode + " " + modeStr);
        Intent mIntent;
        switch (mode) {
            case 0:
                mIntent = new Intent(mContext, OrderActivity.class);
                mContext.startActivity(mIntent);
                break;
            case 1:// 新闻动态
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                // Modes 1, 17 and 22 to 25 pass the mode itself as an int "etr_menu_index" and
                // keep the menu visible. The receiving page then uses it with getMenuList and
                // getMenuIdList.
                mIntent.putExtra("etr_menu_name", modeStr);
                mIntent.putExtra("etr_menu_index", mode);
                mContext.startActivity(mIntent);
                break;
            case 2:// 便民提示
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                // Modes that go straight to one column set "etr_menu_show" to false, pass a fixed
                // title, and put "etr_menu_index" as a String column id instead of the int mode.
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "便民提示");
                mIntent.putExtra("etr_menu_index", "1220");
                mContext.startActivity(mIntent);
                break;
            case 3:
                mIntent = new Intent(mContext, TelnebexInfo2Activity.class);
                mContext.startActivity(mIntent);
                break;
            case 4:
                // Modes 4, 5, 9, 10, 12, 13, 16 and 18 have no screen and only show their name as
                // a toast.
                Toast.makeText(mContext, modeStr, Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(mContext, modeStr, Toast.LENGTH_SHORT).show();
                break;
            case 6:// 服务热线
                mIntent = new Intent(mContext, ServiceLineActivity.class);
                mContext.startActivity(mIntent);
                break;
            case 7:// 市长信箱
                mIntent = new Intent(mContext, LeaderEmailActivity.class);
                mContext.startActivity(mIntent);
                break;
            case 8:// 网络问政
                mIntent = new Intent(mContext, WlwzActivity.class);
                mContext.startActivity(mIntent);
                break;
            case 9:
                Toast.makeText(mContext, modeStr, Toast.LENGTH_SHORT).show();
                break;
            case 10:
                Toast.makeText(mContext, modeStr, Toast.LENGTH_SHORT).show();
                break;
            case 11:
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "招聘信息");
                mIntent.putExtra("etr_menu_index", "5115");
                mContext.startActivity(mIntent);
                break;
            case 12:
                Toast.makeText(mContext, modeStr, Toast.LENGTH_SHORT).show();
                break;
            case 13:
                Toast.makeText(mContext, modeStr, Toast.LENGTH_SHORT).show();
                break;
            case 14:// 教育资讯
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "教育资讯");
                mIntent.putExtra("etr_menu_index", "1521");
                mContext.startActivity(mIntent);
                break;
            case 15:// 领导信息
                mIntent = new Intent(mContext, LeaderInfoActivity.class);
                mContext.startActivity(mIntent);
                break;
            case 16:
                Toast.makeText(mContext, modeStr, Toast.LENGTH_SHORT).show();
                break;
            case 17:// 市府办稿件
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_name", modeStr);
                mIntent.putExtra("etr_menu_index", mode);
                mContext.startActivity(mIntent);
                break;
            case 18:
                Toast.makeText(mContext, modeStr, Toast.LENGTH_SHORT).show();
                break;
            case 19:
                mIntent = new Intent(mContext, ShenActivity.class);
                mContext.startActivity(mIntent);
                break;
            case 20:// 交通路况
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "路况信息");
                mIntent.putExtra("etr_menu_index", "4948");
                mContext.startActivity(mIntent);
                break;
            case 21:// 人事信息
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "人事信息");
                mIntent.putExtra("etr_menu_index", "3420");
                mContext.startActivity(mIntent);
                break;
            case 22:// 统计信息
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_name", modeStr);
                mIntent.putExtra("etr_menu_index", mode);
                mContext.startActivity(mIntent);
                break;
            case 23:// 规划
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_name", modeStr);
                mIntent.putExtra("etr_menu_index", mode);
                mContext.startActivity(mIntent);
                break;
            case 24:
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_name", modeStr);
                mIntent.putExtra("etr_menu_index", mode);
                mContext.startActivity(mIntent);
                break;
            case 25:
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_name", modeStr);
                mIntent.putExtra("etr_menu_index", mode);
                mContext.startActivity(mIntent);
                break;
            case 26:// 社保资讯
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "社保资讯");
                mIntent.putExtra("etr_menu_index", "1341");
                mContext.startActivity(mIntent);
                break;
            case 27:// 机构服务
                mIntent = new Intent(mContext, DepartServiceActivity.class);
                mContext.startActivity(mIntent);
                break;
            case 33:// 医疗资讯
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "医疗资讯");
                mIntent.putExtra("etr_menu_index", "1338");
                mContext.startActivity(mIntent);
                break;
            case 34:// 住房资讯
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "住房资讯");
                mIntent.putExtra("etr_menu_index", "1340");
                mContext.startActivity(mIntent);
                break;
            case 35:// 就业资讯
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "就业资讯");
                mIntent.putExtra("etr_menu_index", "1343");
                mContext.startActivity(mIntent);
                break;
            case 37:// 公用事业资讯
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "公用事业资讯");
                mIntent.putExtra("etr_menu_index", "1339");
                mContext.startActivity(mIntent);
                break;
            case 38:// 婚育收养资讯
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "婚育收养资讯");
                mIntent.putExtra("etr_menu_index", "1518");
                mContext.startActivity(mIntent);
                break;
            case 39:// 交通资讯
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "交通资讯");
                mIntent.putExtra("etr_menu_index", "1520");
                mContext.startActivity(mIntent);
                break;
            case 40:// 经营纳税资讯
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "经营纳税资讯");
                mIntent.putExtra("etr_menu_index", "1342");
                mContext.startActivity(mIntent);
                break;
            case 41:// 企业开办资讯
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "企业开办资讯");
                mIntent.putExtra("etr_menu_index", "863");
                mContext.startActivity(mIntent);
                break;
            case 42:// 招商引资
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "招商引资资讯");
                mIntent.putExtra("etr_menu_index", "861");
                mContext.startActivity(mIntent);
                break;
            case 43:// 证件办理
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "证件办理");
                mIntent.putExtra("etr_menu_index", "1518");
                mContext.startActivity(mIntent);
                break;
            case 44:// 资质认定
                mIntent = new Intent(mContext, ArticlePageActivity.class);
                mIntent.putExtra("etr_menu_show", false);
                mIntent.putExtra("etr_menu_name", "资质认定资讯");
                mIntent.putExtra("etr_menu_index", "1507");
                mContext.startActivity(mIntent);
                break;
            case 46:
                // Mode 46 opens DocPageActivity with only the mode name and no index extra.
                mIntent = new Intent(mContext, DocPageActivity.class);
                mIntent.putExtra("etr_menu_name", modeStr);
                mContext.startActivity(mIntent);
                break;
        }
    }
}
