package com.norterix.moke.home.bean;

/*示例:
{
	"code": 0,
	"data": "945ce5614728fd7f2b926260b5b90d47",
	"message": "",
	"success": true
}
*/
public class BaseBean3 {
    /**
     * data : 945ce5614728fd7f2b926260b5b90d47
     * code : 0
     * success : true
     * message :
     */

    public String data;
    /**
     * Here data is a bare string, not an object as in most replies.
     */
    public int code;
    public boolean success;
    public String message;
}
