package com.telmedor.baozang.app.feature.feedback;

public final class R {
  private R() {}

  public static final class string {
    /**
     * 联系方式提示
     */
    public static int contact_info_hint = 2131820679;

    /**
     * 联系方式（选填）
     */
    public static int contact_info_optional = 2131820680;

    /**
     * 客服回复
     */
    public static int customer_service_reply = 2131820708;

    /**
     * 反馈内容
     */
    public static int feedback_content = 2131820797;

    /**
     * 反馈内容提示
     */
    public static int feedback_content_hint = 2131820798;

    /**
     * 反馈列表
     */
    public static int feedback_list = 2131820799;

    /**
     * 提交反馈
     */
    public static int feedback_submit = 2131820800;

    /**
     * 反馈提交成功
     */
    public static int feedback_submit_success = 2131820801;

    /**
     * 反馈类型
     */
    public static int feedback_type = 2131820802;

    /**
     * 请选择反馈类型并填写反馈内容
     */
    public static int please_select_type_and_fill_content = 2131821050;

    /**
     * 问题截图（选填）
     */
    public static int problem_screenshot_optional = 2131821102;

    /**
     * 已处理
     */
    public static int status_processed = 2131821224;

    /**
     * 未处理
     */
    public static int status_unprocessed = 2131821225;

    /**
     * 提交
     */
    public static int submit = 2131821229;

    /**
     * 提交中
     */
    public static int submitting = 2131821232;

    /**
     * 未知类型
     */
    public static int unknown_type = 2131821248;

    private string() {}
  }
}
