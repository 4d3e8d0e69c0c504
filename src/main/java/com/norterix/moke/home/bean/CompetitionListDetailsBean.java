package com.norterix.moke.home.bean;

/*{
    "message": "",
    "data": {
        "direction": "范德萨发生发送到",
        "area": "山东省/淄博市/张店区",
        "suitablepop": "范德萨发生",
        "details": "<p>fdsafsdafsdfdsa<img src=\"html/ueditor1_4_3/jsp/upload/image/20180703/1530618626851080719.jpg\" title=\"1530618626851080719.jpg\" alt=\"2103810_125.jpg\"/></p>",
        "endtime": 1531213594000,
        "covermap": "范德萨发生",
        "cost": "范德萨发生",
        "cusnumber": "范德萨发生",
        "synopsis": "范德萨发生",
        "name": "范德萨发生",
        "cusqq": "范德萨发生",
        "isedit": 0,
        "id": "0fb9bee875fe0d244299fdb7ec9b0899",
        "starttime": 1531127200000,
        "people": 0
    },
    "code": 0,
    "success": true
}*/

public class CompetitionListDetailsBean {

    /**
     * message : 
     * data : {"direction":"范德萨发生发送到","area":"山东省/淄博市/张店区","suitablepop":"范德萨发生","details":"<p>fdsafsdafsdfdsa<img src=\"html/ueditor1_4_3/jsp/upload/image/20180703/1530618626851080719.jpg\" title=\"1530618626851080719.jpg\" alt=\"2103810_125.jpg\"/></p>","endtime":1531213594000,"covermap":"范德萨发生","cost":"范德萨发生","cusnumber":"范德萨发生","synopsis":"范德萨发生","name":"范德萨发生","cusqq":"范德萨发生","isedit":0,"id":"0fb9bee875fe0d244299fdb7ec9b0899","starttime":1531127200000,"people":0}
     * code : 0
     * success : true
     */

    public String message;
    /**
     * data is one competition's full record; every value, even a number-like one such as cost or
     * cusqq, is kept as a string unless typed otherwise below.
     */
    public DataBean data;
    public int code;
    public boolean success;

    public static class DataBean {
        /**
         * direction : 范德萨发生发送到
         * area : 山东省/淄博市/张店区
         * suitablepop : 范德萨发生
         * details : <p>fdsafsdafsdfdsa<img src="html/ueditor1_4_3/jsp/upload/image/20180703/1530618626851080719.jpg" title="1530618626851080719.jpg" alt="2103810_125.jpg"/></p>
         * endtime : 1531213594000
         * covermap : 范德萨发生
         * cost : 范德萨发生
         * cusnumber : 范德萨发生
         * synopsis : 范德萨发生
         * name : 范德萨发生
         * cusqq : 范德萨发生
         * isedit : 0
         * id : 0fb9bee875fe0d244299fdb7ec9b0899
         * starttime : 1531127200000
         * people : 0
         */

        public String direction;
        /**
         * In the sample, area is a slash-separated place path of three levels.
         */
        public String area;
        public String suitablepop;
        /**
         * details holds HTML, and the img src in the sample is a relative path, so showing the
         * image needs a base URL.
         */
        public String details;
        public long endtime;
        public String covermap;
        public String cost;
        public String cusnumber;
        public String synopsis;
        public String name;
        public String cusqq;
        /**
         * isedit is an int (0 in the sample), not a boolean.
         */
        public int isedit;
        public String id;
        /**
         * long for the same reason as endtime; in the sample the two differ by 1531213594000 -
         * 1531127200000 = 86394000.
         */
        public long starttime;
        public int people;
    }
}
