/*
 * Holds two lists of MainTopNewsBean, top news and news, for the whole process through plain
 * getters and setters. Both stay null until a setter runs, and each getter returns the stored
 * reference.
 */
package cn.gov.telnebex;

import android.app.Application;

import cn.gov.telnebex.bean.MainTopNewsBean;

import java.util.ArrayList;

public class TelnebexApplication extends Application {

    private ArrayList<MainTopNewsBean> topNewsList;
    private ArrayList<MainTopNewsBean> newsList;

    public ArrayList<MainTopNewsBean> getTopNewsList() {
        return topNewsList;
    }

    public void setTopNewsList(ArrayList<MainTopNewsBean> topNewsList) {
        this.topNewsList = topNewsList;
    }

    public ArrayList<MainTopNewsBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<MainTopNewsBean> newsList) {
        this.newsList = newsList;
    }
}
