/*
 * Fixed tables the screens look up by index or by name. modeNames and modeImage are parallel
 * arrays indexed by mode id, and each menu array pairs with its ...Id array by index. The 走进海口
 * tree is walked with getTelnebexInfoItems down to a leaf, and getTelnebexChannelID gives that
 * leaf's channel id.
 */
package cn.gov.telnebex.util;

import cn.gov.telnebex.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 常量数据：首页模块的名称与图标、各栏目的菜单与ID、"走进海口"的栏目树
 */
public class ConstanData {

	// 模块名称，下标即模块ID（见ProjectUtil.gotoMode），0为"更多"（添加模块）
	public static String[] modeNames = { "更多", "新闻动态", "便民提示", "走进海口", "天气预报", "公交查询",
			"服务热线", "市长信箱", "网络问政", "违章查询", "航班查询", "招聘信息", "水电缴费", "医院挂号",
			"教育资讯", "领导信息", "政府公报", "市府办稿件", "办事指南", "依申请公开", "交通路况", "人事信息",
			"统计信息", "计划规划", "资金信息", "征地拆迁", "社保资讯", "机构服务", "公积金查询", "社保查询",
			"快递查询", "列车时刻", "旅游资讯", "医疗资讯", "住房资讯", "就业资讯", "文化资讯", "公用事业资讯",
			"婚育收养资讯", "交通资讯", "经营纳税资讯", "企业开办资讯", "招商引资资讯", "证件办理", "资质认定资讯",
			"便民电话", "公文中心" };

	// 模块图标，与modeNames一一对应
	public static int[] modeImage = { R.drawable._0, R.drawable._1, R.drawable._2, R.drawable._3,
			R.drawable._4, R.drawable._5, R.drawable._6, R.drawable._7, R.drawable._8, R.drawable._9,
			R.drawable._10, R.drawable._11, R.drawable._12, R.drawable._13, R.drawable._14, R.drawable._15,
			R.drawable._16, R.drawable._17, R.drawable._18, R.drawable._19, R.drawable._20, R.drawable._21,
			R.drawable._22, R.drawable._23, R.drawable._24, R.drawable._25, R.drawable._26, R.drawable._27,
			R.drawable._28, R.drawable._29, R.drawable._30, R.drawable._31, R.drawable._32, R.drawable._33,
			R.drawable._34, R.drawable._35, R.drawable._36, R.drawable._37, R.drawable._38, R.drawable._39,
			R.drawable._40, R.drawable._41, R.drawable._42, R.drawable._43, R.drawable._44, R.drawable._45,
			R.drawable._46 };

	// 各栏目的右侧菜单，名称与ID按下标对应，第一项为默认；ID即服务端的栏目类型
	public static String[] newsMenu = { "海口要闻", "通知公告", "部门动态" };
	/**
	 * Each ...Id array must stay as long as its menu array, since reading an index missing from
	 * the shorter array throws.
	 */
	public static String[] newsMenuId = { "14", "1155", "15" };
	public static String[] officeMenu = { "市政府文件", "市政府办公厅文件" };
	public static String[] officeMenuId = { "2101", "2102" };
	public static String[] tjxxMenu = { "统计公报", "统计数据" };
	public static String[] tjxxMenuId = { "2201", "2202" };
	public static String[] jhghMenu = { "发展规划", "年度计划" };
	public static String[] jhghMenuId = { "2301", "2302" };
	public static String[] zjxxMenu = { "财政预算", "专项资金" };
	public static String[] zjxxMenuId = { "2401", "2402" };
	public static String[] zdcqMenu = { "征地公告", "拆迁公告" };
	public static String[] zdcqMenuId = { "2501", "2502" };
	public static String[] rsxxMenu = { "人事任免", "招考录用" };
	public static String[] rsxxMenuId = { "3420", "3421" };

	// "走进海口"的栏目树：每行是一个栏目和它的子栏目，根栏目即R.string.hk_info_title
	private static String[][] telnebexInfo = {
			{ "走进海口", "海口概况", "历史文化", "今日海口" },
			{ "海口概况", "行政区划", "自然地理", "人口民族" },
			{ "历史文化", "历史沿革", "椰城传说", "民俗风情" },
			{ "今日海口", "产业经济", "城市建设", "社会民生" } };

	// 末级栏目和它的频道ID
	private static String[][] telnebexChannel = { { "行政区划", "1611" }, { "自然地理", "1612" },
			{ "人口民族", "1613" }, { "历史沿革", "1621" }, { "椰城传说", "1622" }, { "民俗风情", "1623" },
			{ "产业经济", "1631" }, { "城市建设", "1632" }, { "社会民生", "1633" } };

	/**
	 * 栏目的子栏目，末级栏目返回null
	 */
	public static ArrayList<String> getTelnebexInfoItems(String title) {
		// Only the first cell of each row is compared. getTelnebexInfoItems("海口概况") gives [行政区划,
		// 自然地理, 人口民族], while 行政区划, which appears only as a child, falls through to null. A null
		// title matches no row, because equals is called on the table's name.
		for (String[] items : telnebexInfo) {
			if (items[0].equals(title)) {
				// A new list is built on every call, so callers may add to or remove from it
				// without touching the table.
				return new ArrayList<String>(Arrays.asList(items).subList(1, items.length));
			}
		}
		return null;
	}

	/**
	 * 末级栏目的频道ID，未知的栏目返回""
	 */
	public static String getTelnebexChannelID(String leafName) {
		// Matched by exact name: 椰城传说 gives "1622", and a name with extra spaces gives "".
		for (String[] channel : telnebexChannel) {
			if (channel[0].equals(leafName)) {
				return channel[1];
			}
		}
		return "";
	}
}
