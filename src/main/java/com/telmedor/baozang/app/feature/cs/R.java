package com.telmedor.baozang.app.feature.cs;

public final class R {
  private R() {}

  public static final class string {
    /**
     * 返回底部
     */
    public static int back_to_bottom = 2131820613;

    /**
     * 相机
     */
    public static int camera = 2131820625;

    /**
     * 连接错误
     */
    public static int connection_error = 2131820678;

    /**
     * 创建会话失败
     */
    public static int create_session_failed = 2131820705;

    /**
     * 客服聊天
     */
    public static int customer_service_chat = 2131820707;

    /**
     * 表情
     */
    public static int emoji = 2131820730;

    /**
     * 相册
     */
    public static int gallery = 2131820812;

    /**
     * 输入消息占位符
     */
    public static int input_message_hint = 2131820859;

    /**
     * 加载失败
     */
    public static int load_failed = 2131820867;

    /**
     * 加载失败重试
     */
    public static int load_failed_retry = 2131820868;

    /**
     * 加载更多历史
     */
    public static int load_more_history = 2131820871;

    /**
     * 加载成功
     */
    public static int load_success = 2131820876;

    /**
     * 加载历史记录
     */
    public static int loading_history = 2131820878;

    /**
     * 更多功能
     */
    public static int more_functions = 2131820957;

    /**
     * 没有更多消息
     */
    public static int no_more_messages = 2131820964;

    /**
     * 正常关闭
     */
    public static int normal_close = 2131820967;

    /**
     * 发送
     */
    public static int send = 2131821166;

    /**
     * 发送消息失败
     */
    public static int send_message_failed = 2131821167;

    private string() {}
  }
}
