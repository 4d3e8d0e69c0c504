/*
 * Public-field holder whose data gives img, thumbnail and content, plus productionMore, a list of
 * further img and thumbnail pairs.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 上传作品结果 (api/appreciate/updateWorks, CoursesProduction/uploading)
 */
public class UploadBean {
    public boolean success;
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String img;
        public String thumbnail;
        public String content;
        public List<ProductionMore> productionMore;

        public static class ProductionMore {
            public String img;
            public String thumbnail;
        }
    }
}
