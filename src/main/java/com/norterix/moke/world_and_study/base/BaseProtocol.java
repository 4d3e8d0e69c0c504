/*
 * Loads one typed result for a request, checking three places in turn: an app-wide in-memory map
 * of raw JSON strings, a per-key file on storage that is valid for 60 seconds, and finally an
 * OkHttp GET. Subclasses define the base URL, the relative path, the query parameters for a page
 * offset, a sign id and how JSON becomes T. One cache key, built from those hooks, names both the
 * memory entry and the file. A network success fills both caches. The call is blocking and should
 * run off the main thread.
 */
package com.norterix.moke.world_and_study.base;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.norterix.moke.App;
import com.norterix.moke.world_and_study.utils.FileUtils2;
import com.norterix.moke.world_and_study.utils.HttpXutilUtils;
import com.norterix.moke.world_and_study.utils.IOUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
   请求接口数据的基类，比如 本项目中那些需要  userid，以及各种需要请求的数据。都是基于此类的实现
 */
public abstract class BaseProtocol <T>{

    /**
     * Holds the latest result. loadData, loadDataFromSd and loadDataFromNet all assign it, so it
     * is shared by every call on one instance.
     */
    private T t=null;//泛型对象

    /**
     * limitStart is passed to paramOtherInterface and, when there are parameters, added to the
     * key, so each page gets its own cache entry. The result is null when the file is stale or
     * unreadable and the server answers with a non-success status. A network IOException is thrown
     * to the caller.
     */
    public T loadData(int limitStart) throws IOException {
        /*
        //每次 请求数据，首先判断内存中有没有这个数据，如果有，则 显示，如果没有， 再判断SD中的缓存数据是否在60s之内，如果有，则显示，
        ，如果没有，再从网络上请求该数据
         */
        Map<String, String> parmarCacherMap = App.getParmarCacherMap();
        // The key is built from the subclass hooks, so they must return the same values for the
        // same limitStart, or cached entries are never found again.
        String key = getGeneraKey(limitStart);

        // A memory hit stores the raw string, so paramJson parses it again and returns a new
        // object on every call.
        if (parmarCacherMap.containsKey(key)) {  //如果 缓存存在，则直接取出该值，不再网络请求
            String resultJsonString = parmarCacherMap.get(key);
            return paramJson(resultJsonString);
        }

        if (!TextUtils.isEmpty(key)) {

            t = loadDataFromSd(key);
            if (t!=null) {
                return t;
            }
        }

        t=loadDataFromNet(limitStart);

        if (t!=null) {
            return t;
        }
        return null;
    }

    @Nullable
    private T loadDataFromSd(String key) {
        File file = FileUtils2.getDir(key);
        if (file.exists()) {
            //文件存在

            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(file));
                String inserTimeStr = reader.readLine();
                // The file's first line is the write time in milliseconds. For example, written at
                // 1000 and read at 50000, the age is 49000, which is below 60000, so the second
                // line is parsed. A non-numeric line throws and is caught below.
                long inserTime = Long.parseLong(inserTimeStr);

                //sd 中 时间过期标准 60 秒
                long time = 60 * 1000;
                //使用过期问题
                if (System.currentTimeMillis() - inserTime < time) {
                    //数据没有过期
                    String jsonString = reader.readLine();
                    t = paramJson(jsonString);//将字符串 抓换为bean ,或则是列表
                    //当使用过期问题
                    Map<String, String> cacherMap = App.getParmarCacherMap();
                    // Copying the JSON into memory lets the next call return without touching the
                    // file. No age check is applied to memory entries here.
                    cacherMap.put(key, jsonString);
                    return t;
                } else {
                    //数据已经过期
                    file.delete();
                }
            } catch (Exception e) {
                // A missing file line or a parse error is only printed. The method then returns
                // null and loadData goes to the network.
                e.printStackTrace();
            } finally {
                IOUtil.close(reader);
            }
        }
        return null;
    }

    private T loadDataFromNet(int limitStart) throws IOException {
        //获取请求的路径
        String relativeUrl = interfaceString();

        String baseUrl = baseUrl();//默认基类的接口

        String url = "";

        // The two parts are joined with no separator, so one of them must supply the slash.
        url = baseUrl + relativeUrl;

        Map<String, Object> paramsMap = this.paramOtherInterface(limitStart);

        // The query string is appended only when the helper returns one. An empty parameter map
        // gives a bare URL.
        String urlParamsFromMap = HttpXutilUtils.getUrlParamsFromMap(paramsMap);
        if (!TextUtils.isEmpty(urlParamsFromMap)) {
            url += "?" +urlParamsFromMap;
        }
        Log.i("==BaseProtocol==","net url = " + url);
        OkHttpClient.Builder builder =  new OkHttpClient.Builder();
        // A new client with a 5-second connect timeout is built for each request.
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);  //1.连接时间为 5 秒
        builder.retryOnConnectionFailure(true); //2.连接失败的话 要重连
        OkHttpClient mOkHttpClient = builder.build();
        Request.Builder builder1 = new Request.Builder();//创建一个Request
        final Request request = builder1.get().url(url).build(); //封装url ,并指明 是用GET方法还是 POST方法获取数据
        Call call = mOkHttpClient.newCall(request);
        // execute blocks the calling thread until the response arrives and throws IOException if
        // the connection fails.
        Response response = call.execute();
        boolean successful = response.isSuccessful();
        if (successful) {
            // 获取 请求结果 数据

            String jsonString = response.body().string();
            // The JSON is parsed before it is cached, so a paramJson exception leaves both caches
            // untouched.
            t = paramJson(jsonString);//解析服务器json 并封装成bean 或则 list

            //添加到内存中去
            Map<String, String> cacherMap = App.getParmarCacherMap();
            // This is the same key loadData computed, so the next loadData call finds this entry
            // in memory.
            String key = getGeneraKey(limitStart);
            cacherMap.put(key, jsonString);

            //到网络请求成功后，要在把数据保存到sD里一份。
            File file = FileUtils2.getDir(key);//根据 key 获取该文件路径
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(file));
                // This line order, time and then JSON, is the format loadDataFromSd reads.
                writer.write(System.currentTimeMillis() + "");//写入时间
                writer.newLine();

                // loadDataFromSd reads the JSON with a single readLine, so line breaks are removed
                // to keep it on one line.
                if (jsonString.contains("\n") || jsonString.contains("\r")) {
                    //去除空格
                    jsonString = jsonString.replace("\r","").replace("\n","");
                }
                if (jsonString.contains(" ")) {
                    //去除空格
                    jsonString.replace(" ","");
                }
                writer.write(jsonString);//写入网络数据
            } finally {
                // There is no catch here: a write failure throws out of loadData, after the memory
                // entry has already been stored.
                IOUtil.close(writer);//关闭
            }
            return t;
        }
        // Only the failure path closes the response here. On success, reading body().string()
        // consumes and closes the body.
        response.close();
        return null;
    }

    /*
    json转换为 bean/list
     */
    public abstract T paramJson(String jsonString);

    /**
     * Returns the query parameters for a page. It is called for the key and again for the URL, and
     * it must not return null because getGeneraKey calls size() on the result.
     */
    public abstract Map<String, Object> paramOtherInterface(int limitStart);

    //获取不同的 url < 在本项目中的 具体请求url>
    public abstract String interfaceString();

    public abstract String baseUrl();//默认的基类url

    /**
     * 获取当前类对象保存到内存中的key
     * @return
     * @param start
     */
    private String getGeneraKey(int start) {
        // With no parameters, the key is the last 10 characters of the path with slashes removed:
        // "/api/course/list" becomes "apicourselist" and then "courselist". That key does not
        // include start. Otherwise the key is built from the first entry the iterator yields.
        Map<String, Object> paramOtherInterface = paramOtherInterface(start);
        String ket="";
        if (paramOtherInterface.size()==0) {
            //没有请求的id
            String interfaceString = interfaceString();
            interfaceString=interfaceString.replace("/","");
            interfaceString = interfaceString.substring(Math.max(0, interfaceString.length()-10), interfaceString.length());
            return interfaceString;
        }

        Set<Map.Entry<String, Object>> entries = paramOtherInterface.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            String paramName = next.getKey();
            Object paramValue = next.getValue();

            String interfaceString = interfaceString();
            interfaceString=interfaceString.replace("/","");
            String signId= getSignId();//签名

            // The sign id is cut to 5 characters and must not be null.
            if (signId.length() > 5) {
                signId=signId.substring(0,5);
            }


            // The parameter value must be a String. For example, path "/a/b", value
            // "123456789012", sign "abcdefg" and start 20 give "ab" + "1234567890" + "abcde" +
            // "20".
            if (((String) paramValue).length() > 10) {
                ket = interfaceString + ((String) paramValue).substring(0, 10) + signId + start;
            } else {
                ket = interfaceString + ((String) paramValue) + signId + start;
            }
            return ket;
        }

        return ket;
    }
    public abstract String getSignId();
}
