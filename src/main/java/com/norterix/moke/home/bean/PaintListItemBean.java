/*
 * Models one page of drawing works: data carries paging numbers, an echo of the query in t, and
 * the works themselves in list, each with id, preview image and title. The outer code, success and
 * message give the outcome, and every nested field is public and set from outside.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class PaintListItemBean {

    /**
     * data : {"firstResult":0,"list":[{"id":"52D69BFF65EA4D56B0A39B5B46086A08","previewimg":"dab0b37a3b7c4d2582140f48e4110946.png","title":"杀杀"},{"id":"84D39B28A75C405DBDFA87B53FDC35B0","previewimg":"2419543220652544b6bf71cc99ba2e6f.png","title":"111"},{"id":"9598E41120214D918FB731A5FBCD72A1","previewimg":"1c540a529fd3481183c9dcea77961ca1.png","title":"女装"},{"id":"D2272A5FE47F446EA8388CD5F791A749","previewimg":"2839a33036e1453d9931489cf349b728.png","title":"彩绘"},{"id":"CEEF44729714400280B2785518E5BCEE","previewimg":"5d7a8107776740049c4e8ff3764f71ce.png","title":"12"},{"id":"F64CDBE0C82B44DFA7BBC7998F5784EA","previewimg":"eb3c7a5cb8a94f54bc45c7ba5f2210be.png","title":"1234"},{"id":"6C7C6C7EAA58497BBB22D44CA610DEF9","previewimg":"4a1870334c204a318cfbdbd2bd8110d8.png","title":"shuangse"},{"id":"7EEC028B41834A1187D53B38D5E69269","previewimg":"fdcce259b05f4ad48ce9b55017a3564c.png","title":"杀杀杀杀"},{"id":"663E3F6271BE4DB2BE60BFE791A00931","previewimg":"410ad76a573540dda12a9f necn9dd931a.png","title":"鼓风机"},{"id":"8C3D4AFEDDB64072A4E31FEF648FC8DA","previewimg":"42aa29976a67439ab2b96cb1bf51f593.png","title":"是大师傅"}],"offsetSize":0,"pageCount":25,"pageNo":1,"pageSize":10,"rowCount":0,"t":{"classification":"00","loginuser":"F53086F83B0648E2BEA2CAC3FA0E6C8C"}}
     * message : 查询作品列表成功
     * success : true
     * code : 200
     */

    public DataBean data;
    public String message;
    public boolean success;
    public int code;

    /**
     * Paging values arrive as ints. In the sample, pageNo 1 with pageSize 10 gives list its 10
     * entries, while pageCount is 25 and rowCount is 0, so rowCount alone does not tell how many
     * works exist.
     */
    public static class DataBean {
        /**
         * firstResult : 0
         * list : [{"id":"52D69BFF65EA4D56B0A39B5B46086A08","previewimg":"dab0b37a3b7c4d2582140f48e4110946.png","title":"杀杀"},{"id":"84D39B28A75C405DBDFA87B53FDC35B0","previewimg":"2419543220652544b6bf71cc99ba2e6f.png","title":"111"},{"id":"9598E41120214D918FB731A5FBCD72A1","previewimg":"1c540a529fd3481183c9dcea77961ca1.png","title":"女装"},{"id":"D2272A5FE47F446EA8388CD5F791A749","previewimg":"2839a33036e1453d9931489cf349b728.png","title":"彩绘"},{"id":"CEEF44729714400280B2785518E5BCEE","previewimg":"5d7a8107776740049c4e8ff3764f71ce.png","title":"12"},{"id":"F64CDBE0C82B44DFA7BBC7998F5784EA","previewimg":"eb3c7a5cb8a94f54bc45c7ba5f2210be.png","title":"1234"},{"id":"6C7C6C7EAA58497BBB22D44CA610DEF9","previewimg":"4a1870334c204a318cfbdbd2bd8110d8.png","title":"shuangse"},{"id":"7EEC028B41834A1187D53B38D5E69269","previewimg":"fdcce259b05f4ad48ce9b55017a3564c.png","title":"杀杀杀杀"},{"id":"663E3F6271BE4DB2BE60BFE791A00931","previewimg":"410ad76a573540dda12a9f necn9dd931a.png","title":"鼓风机"},{"id":"8C3D4AFEDDB64072A4E31FEF648FC8DA","previewimg":"42aa29976a67439ab2b96cb1bf51f593.png","title":"是大师傅"}]
         * offsetSize : 0
         * pageCount : 25
         * pageNo : 1
         * pageSize : 10
         * rowCount : 0
         * t : {"classification":"00","loginuser":"F53086F83B0648E2BEA2CAC3FA0E6C8C"}
         */

        public int firstResult;
        public int offsetSize;
        public int pageCount;
        /**
         * pageNo is an int here, while the query echo in ListenerInfoBean keeps it as text.
         */
        public int pageNo;
        public int pageSize;
        public int rowCount;
        /**
         * Stays null when the response carries no t object, so read classification and loginuser
         * only after checking it.
         */
        public TBean t;
        /**
         * Holds only the current page's works, 10 in the sample where pageSize is 10.
         */
        public List<ListBean> list;

        public static class TBean {
            /**
             * classification : 00
             * loginuser : F53086F83B0648E2BEA2CAC3FA0E6C8C
             */

            public String classification;
            public String loginuser;
        }

        public static class ListBean {
            /**
             * id : 52D69BFF65EA4D56B0A39B5B46086A08
             * previewimg : dab0b37a3b7c4d2582140f48e4110946.png
             * title : 杀杀
             */

            public String id;
            /**
             * previewimg holds only a file name in the sample, with no path or host part.
             */
            public String previewimg;
            public String title;
        }
    }
}
