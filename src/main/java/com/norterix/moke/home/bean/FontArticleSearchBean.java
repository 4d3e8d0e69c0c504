package com.norterix.moke.home.bean;

import java.util.List;

public class FontArticleSearchBean {
    /*{
    	"data": [{
    		"articleAuthor": "test",
    		"articleBody": "test",
    		"articleCharge": "50",
    		"articleName": "adf",
    		"id": "2222"
    	}],
    	"code": 0,
    	"success": true
    }*/
    /**
     * data : [{"articleAuthor":"test","articleBody":"test","articleCharge":"50","articleName":"adf","id":"2222"}]
     * code : 0
     * success : true
     */

    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * articleAuthor : test
         * articleBody : test
         * articleCharge : 50
         * articleName : adf
         * id : 2222
         */

        public Object articleAuthor;
        /**
         * Author, body and name are typed Object, so the runtime type follows whatever the reply
         * holds; read them with a type check or toString.
         */
        public Object articleBody;
        public Object articleName;
        /**
         * articleCharge stays a string ("50" in the sample).
         */
        public String articleCharge;
        public String id;
    }
}
