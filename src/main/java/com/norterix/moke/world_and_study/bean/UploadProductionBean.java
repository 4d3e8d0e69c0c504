/*
 * Only the success, code and message envelope, with no payload.
 */
package com.norterix.moke.world_and_study.bean;

/**
 * 上传作品结果 (api/appreciate/updateWorks)
 */
public class UploadProductionBean {
    public boolean success;
    public int code;
    public String message;
}
