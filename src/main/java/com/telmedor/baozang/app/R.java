package com.telmedor.baozang.app;

/**
 * 应用资源管理类
 * 用于存放项目中使用的资源ID和常量定义
 */
public final class R {
    
    private R() {
        // 防止实例化
    }

    /**
     * 颜色资源管理
     */
    public static final class color {
        private color() {
            // 防止实例化
        }
        
        public static int black = 2131099681;
        
        public static int purple_200 = 2131099748;
        public static int purple_500 = 2131099749;
        public static int purple_700 = 2131099750;
        public static int teal_200 = 2131099764;
        public static int teal_700 = 2131099765;
        public static int ic_launcher_background = 2131099724;
        
        public static int splash_dark = 2131099757;
        public static int white = 2131099770;
    }
    
    /**
     * 字符串资源管理
     */
    public static final class string {
        private string() {
            // 防止实例化
        }
        
        public static int app_name = 2131820608;
        public static int alipay_AppId = 2131820600;
    }
    
    /**
     * 样式资源管理
     */
    public static final class style {
        private style() {
            // 防止实例化
        }
        
        public static int Theme_FuxiBaozangKotlin = 2131886389;
    }
    
    /**
     * XML资源管理
     */
    public static final class xml {
        private xml() {
            // 防止实例化
        }
        
        public static int file_paths = 2132017154;
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
    }
    
    /**
     * 图标资源管理
     */
    public static final class mipmap {
        private mipmap() {
            // 防止实例化
        }
        
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
    }
    
    /**
     * Drawable资源管理
     */
    public static final class drawable {
        private drawable() {
            // 防止实例化
        }
        
        public static int ic_launcher_background = 2131230974;
        public static int ic_launcher_foreground = 2131230975;
    }
    
    /**
     * 布局资源管理
     */
    public static final class layout {
        private layout() {
            // 防止实例化
        }
        
        public static int authsdk_dialog_layout = 2131558429;
    }
    
    /**
     * ID资源管理
     */
    public static final class id {
        private id() {
            // 防止实例化
        }
        
        public static int authsdk_back_btn = 2131361858;
        public static int authsdk_progressBar = 2131361869;
        public static int authsdk_title_rl = 2131361872;
        public static int authsdk_title_tv = 2131361873;
        public static int authsdk_webview = 2131361875;
    }
}
