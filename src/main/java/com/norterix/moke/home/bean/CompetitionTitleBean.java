package com.norterix.moke.home.bean;

import java.util.List;

/*
{
	"code": 0,
	"success": true,
	"message": "",
	"data": [{
		"name": "古代书法",
		"id": "0793b1bda166ea637de82c72813c6ceb"
	}, {
		"name": "现代书法",
		"id": "25320b581374295ba4d223398b7e0bf2"
	}]
}
 */
public class CompetitionTitleBean {
    /**
     * code : 0
     * success : true
     * message :
     * data : [{"name":"古代书法","id":"0793b1bda166ea637de82c72813c6ceb"},{"name":"现代书法","id":"25320b581374295ba4d223398b7e0bf2"}]
     */

    public int code;
    /**
     * data lists name and id pairs; the sample has two entries.
     */
    public boolean success;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * name : 古代书法
         * id : 0793b1bda166ea637de82c72813c6ceb
         */

        public String name;
        public String id;
    }
}
