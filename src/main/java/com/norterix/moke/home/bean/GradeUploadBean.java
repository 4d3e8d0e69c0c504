/*
 * Holds the result of an upload under dataMap: a source image path, a word image path and a nested
 * score object. The score object has a float score, a message and a code. In the sample the
 * message carries scoring detail as text while score holds the number.
 */
package com.norterix.moke.home.bean;

public class GradeUploadBean {
    /*{
	"code": 0,
	"success": true,
	"dataMap": {
		"srcPath": "/resources/html/ueditor1_4_3/jsp/upload/image/20180705/1530797147409020705.jpeg",
		"score": {
			"score": 56.1,
			"message": "错误：因为评测分数=67.0&tById=null&sPreG-2.5&sPreG-2r.5&sPreG高中&sPreG-调整系数lastG0.8071740175801396&sStr=笔笔生根，字字相联，上勾下挑，势不可当。 &tById=null&sFile=c:\\Temp\\1530571984365.wav&tById=null&sPreG-2.5&sPreG-2r.5&sPreG初中&sPreG-调整系数lastG0.8071740175801396&tById=null&sPreG-2.5&sPreG-2r.5&sPreG小学&sPreG-调整系数lastG0.8071740175801396，所以最终分数=80.0",
			"code": 0
		},
		"wordPath": "/resources/1530797112189067776.png"
	}
}*/

    /**
     * code : 0
     * success : true
     * dataMap : {"srcPath":"/resources/html/ueditor1_4_3/jsp/upload/image/20180705/1530797147409020705.jpeg","score":{"score":56.1,"message":"错误：因为评测分数=67.0&tById=null&sPreG-2.5&sPreG-2r.5&sPreG高中&sPreG-调整系数lastG0.8071740175801396&sStr=笔笔生根，字字相联，上勾下挑，势不可当。 &tById=null&sFile=c:\\Temp\\1530571984365.wav&tById=null&sPreG-2.5&sPreG-2r.5&sPreG初中&sPreG-调整系数lastG0.8071740175801396&tById=null&sPreG-2.5&sPreG-2r.5&sPreG小学&sPreG-调整系数lastG0.8071740175801396，所以最终分数=80.0","code":0},"wordPath":"/resources/1530797112189067776.png"}
     */

    public int code;
    public boolean success;
    public DataMapBean dataMap;

    public static class DataMapBean {
        /**
         * srcPath : /resources/html/ueditor1_4_3/jsp/upload/image/20180705/1530797147409020705.jpeg
         * score : {"score":56.1,"message":"错误：因为评测分数=67.0&tById=null&sPreG-2.5&sPreG-2r.5&sPreG高中&sPreG-调整系数lastG0.8071740175801396&sStr=笔笔生根，字字相联，上勾下挑，势不可当。 &tById=null&sFile=c:\\Temp\\1530571984365.wav&tById=null&sPreG-2.5&sPreG-2r.5&sPreG初中&sPreG-调整系数lastG0.8071740175801396&tById=null&sPreG-2.5&sPreG-2r.5&sPreG小学&sPreG-调整系数lastG0.8071740175801396，所以最终分数=80.0","code":0}
         * wordPath : /resources/1530797112189067776.png
         */

        public String srcPath;
        /**
         * srcPath and wordPath are server-relative paths under /resources with no host.
         */
        public ScoreBean score;
        public String wordPath;

        public static class ScoreBean {
            /**
             * score : 56.1
             * message : 错误：因为评测分数=67.0&tById=null&sPreG-2.5&sPreG-2r.5&sPreG高中&sPreG-调整系数lastG0.8071740175801396&sStr=笔笔生根，字字相联，上勾下挑，势不可当。 &tById=null&sFile=c:\Temp\1530571984365.wav&tById=null&sPreG-2.5&sPreG-2r.5&sPreG初中&sPreG-调整系数lastG0.8071740175801396&tById=null&sPreG-2.5&sPreG-2r.5&sPreG小学&sPreG-调整系数lastG0.8071740175801396，所以最终分数=80.0
             * code : 0
             */

            public float score;
            public String message;
            /**
             * This code is a String, while the outer code is an int; both are 0 in the sample.
             */
            public String code;
        }
    }
}
