/*
 * Shows a fixed test article in a WebView, with the page template, a settings script and the
 * article markup all held as string constants. onCreate inflates the layout and calls initWebView,
 * which enables JavaScript, installs a client, fills the template's single %s with the settings
 * script and loads the result against an asset base URL. When the first page load finishes, the
 * client checks the contentPending flag and pushes the article markup into the page once, through
 * a javascript: URL. onStop is routed through a static helper that calls the superclass onStop and
 * may then force a pre-draw pass on the window's decor view. Each method first hands its arguments
 * to PatchProxy.proxy and returns early when the result reports isSupported.
 */
package com.ss.android.homed.pm_webview;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adwebview.BaseWebViewClient;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.webview.client.RenderProcessGoneHandler;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Each instance owns its own WebView and pending flag, so when the activity is recreated, onCreate
 * rebuilds the page and the article is injected again for the new instance.
 */
public class TestWebActivity extends AppCompatActivity {

    /**
     * Static hook object passed as the third argument to every PatchProxy.proxy call in the outer
     * class; the anonymous client declares its own field with the same name, which shadows this
     * one inside the client.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Assigned once in initWebView from the inflated layout, so it stays null until onCreate has
     * run past setContentView.
     */
    private WebView webView;
    /**
     * Page template with exactly one %s, placed in the body after the 1000px-high dir element and
     * before the lib.js and android.js script tags, so whatever is substituted runs before those
     * two scripts. Because String.format reads this as a format string, any literal percent sign
     * added here must be written as %%, or formatting fails or misreads it.
     */
    private final String pageHtml = "<!DOCTYPE html><html><head><title>住小帮</title><meta charset=\"utf-8\"><meta name=\"format-detection\" content=\"telephone=no\"/><link rel=\"shortcut icon\" href=\"https://static.example/obj/icons/black-64px.ico\" type=\"image/x-icon\"><script src=\"//assets.example/resource/home/lib/polyfill.6.23.min.js\"></script><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no, viewport-fit=cover\"><meta name=\"format-detection\" content=\"telephone=no\"><link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/article/v60/js/flexible.js\"><link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/article/v60/css/android.css\"></head><body><header></header><article></article><footer></footer><dir style=\"height:1000px\"></dir>%s<script src=\"file:///android_asset/article/v60/js/lib.js\"></script><script src=\"file:///android_asset/article/v60/js/android.js\"></script></body></html>";
    /**
     * Script block substituted into the template; it assigns window.h5_extra an object literal. It
     * is JavaScript, not strict JSON: search_card_style and its fields are unquoted, id and
     * url_prefix use single quotes, and several objects end with trailing commas, so it must not
     * be handed to a JSON parser. user_auth_info is a string that itself holds escaped JSON, one
     * more level of quoting.
     */
    private final String h5ExtraScript = "<script>window.h5_extra = {\n" +
            "    \"h5_settings\": {\n" +
            "      \"pgc_recommend_connect\": 1,\n" +
            "      \"user_verify_info_conf\": {\n" +
            "        \"feed_show_type\": [\n" +
            "          \"0\",\n" +
            "          \"1\"\n" +
            "        ],\n" +
            "        \"type_config\": [{\n" +
            "          \"label_icon\": {\n" +
            "            \"web_icon_android\": \"http:\\/\\/img-b.example\\/origin\\/1780000a3dd85aa355d3\",\n" +
            "            \"icon_png\": \"http:\\/\\/img-b.example\\/origin\\/1780000a3dd85aa355d3\",\n" +
            "            \"web_icon_ios\": \"http:\\/\\/img-b.example\\/origin\\/1780000a3dd85aa355d3\",\n" +
            "            \"icon\": \"http:\\/\\/img-b.example\\/origin\\/1780000a3dd85aa355d3\",\n" +
            "            \"width\": 42,\n" +
            "            \"height\": 42\n" +
            "          },\n" +
            "          \"avatar_icon\": {\n" +
            "            \"web_icon_android\": \"http:\\/\\/img-b.example\\/origin\\/16ab000fd406f6562385\",\n" +
            "            \"icon_png\": \"http:\\/\\/img-b.example\\/origin\\/16ab000fd406f6562385\",\n" +
            "            \"web_icon_ios\": \"http:\\/\\/img-b.example\\/origin\\/16ab000fd406f6562385\",\n" +
            "            \"icon\": \"http:\\/\\/img-b.example\\/origin\\/16ab000fd406f6562385\",\n" +
            "            \"width\": 54,\n" +
            "            \"height\": 54\n" +
            "          },\n" +
            "          \"url\": \"\",\n" +
            "          \"type\": \"0\"\n" +
            "        },\n" +
            "          {\n" +
            "            \"label_icon\": {\n" +
            "              \"web_icon_android\": \"http:\\/\\/assets.example\\/static_images\\/authinfo\\/webp\\/2.webp\",\n" +
            "              \"icon_png\": \"http:\\/\\/img-b.example\\/origin\\/18a100106a2c1808751b\",\n" +
            "              \"web_icon_ios\": \"http:\\/\\/img-b.example\\/origin\\/18a100106a2c1808751b\",\n" +
            "              \"icon\": \"http:\\/\\/assets.example\\/static_images\\/authinfo\\/webp\\/2_native.webp\",\n" +
            "              \"width\": 54,\n" +
            "              \"height\": 54\n" +
            "            },\n" +
            "            \"avatar_icon\": {\n" +
            "              \"web_icon_android\": \"http:\\/\\/assets.example\\/static_images\\/authinfo\\/webp\\/2.webp\",\n" +
            "              \"icon_png\": \"http:\\/\\/img-b.example\\/origin\\/18a100106a2c1808751b\",\n" +
            "              \"web_icon_ios\": \"http:\\/\\/img-b.example\\/origin\\/18a100106a2c1808751b\",\n" +
            "              \"icon\": \"http:\\/\\/assets.example\\/static_images\\/authinfo\\/webp\\/2_native.webp\",\n" +
            "              \"width\": 54,\n" +
            "              \"height\": 54\n" +
            "            },\n" +
            "            \"url\": \"\",\n" +
            "            \"type\": \"1\"\n" +
            "          }\n" +
            "        ]\n" +
            "      },\n" +
            "      search_card_style: {\n" +
            "        line: 2, title: 1, size: 1, style: 4,\n" +
            "      },\n" +
            "      score_card_style: 1,\n" +
            "    },\n" +
            "    \"font_size\": \"s\",\n" +
            "    \"src_link\": \"\",\n" +
            "    \"image_type\": \"none\",\n" +
            "    \"is_daymode\": 1,\n" +
            "    \"use_lazyload\": 1,\n" +
            "    \"publish_stamp\": \"1549887060\",\n" +
            "    \"str_group_id\": \"6406088621950255362\",\n" +
            "    \"is_author\": false,\n" +
            "    \"source\": \"SampleStudio\",\n" +
            "    \"title\": \"收纳衣服怎能全部交给衣柜？知道这3个技巧再收20件都可以！\",\n" +
            "    \"is_subscribed\": false,\n" +
            "    \"media_user_id\": \"105527694739\",\n" +
            "    \"publish_time\": \"04-07 11:06\",\n" +
            "    \"media\": {\n" +
            "      \"avatar_url\": \"http://img-b.example/thumb/feaf000000f300228ef9\",\n" +
            "      \"user_verified\": true,\n" +
            "      \"name\": \"SampleStudio\",\n" +
            "      \"id\": '105527694739',\n" +
            "      \"description\": \"我们关心年轻人的家居问题。公众号：SampleStudio\",\n" +
            "      \"can_be_parised\": false,\n" +
            "      \"pgc_custom_menu\": \"\",\n" +
            "      \"user_auth_info\": \"{\\\"auth_type\\\":\\\"0\\\",\\\"auth_info\\\":\\\"SampleStudio 优质家居领域创作者\\\",\\\"other_auth\\\":{\\\"interest\\\":\\\"优质家居领域创作者\\\"}}\",\n" +
            "    },\n" +
            "    \"str_item_id\": \"6406091325220848130\",\n" +
            "    \"is_original\": false,\n" +
            "    \"ab_client\": \"a1,f2,f7,e1\",\n" +
            "    \"url_prefix\": '34234'\n" +
            "  }</script>";
    /**
     * Article markup injected after the page loads. Each placeholder's min-height is 8.6rem scaled
     * by the image's height/width: 640x480 gives 8.6 × 0.75 = 6.45rem, 640x427 gives 5.737812rem,
     * 634x885 gives 12.004732rem. The showGallery index counts from 0 while imageLoadError counts
     * from 1, so the first image has index=0 and imageLoadError(1). Since this text is placed
     * inside single quotes in a javascript: URL, it must not contain an unescaped single quote.
     */
    private final String articleHtml = "<article>\n" +
            "    <div>\n" +
            "        <p>这是你心中的完美衣柜吗？</p>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:6.450000rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-b.example%2Flarge%2Fpgc-image%2F6447f9dbd21543048f4fa631b3719cdc&index=0\") src=\"http://img-b.example/large/pgc-image/6447f9dbd21543048f4fa631b3719cdc\" thumb_src=\"http://img-b.example/thumb/pgc-image/6447f9dbd21543048f4fa631b3719cdc\"\n" +
            "                width=\"640\" height=\"480\" thumb_width=\"120\" thumb_height=\"90\" onerror=\"imageLoadError(1)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <p>还是你喜欢开放式衣柜？</p>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:5.737812rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-b.example%2Flarge%2Fpgc-image%2Fac33b2c92af8491eaf27578898718792&index=1\") src=\"http://img-b.example/large/pgc-image/ac33b2c92af8491eaf27578898718792\" thumb_src=\"http://img-b.example/thumb/pgc-image/ac33b2c92af8491eaf27578898718792\"\n" +
            "                width=\"640\" height=\"427\" thumb_width=\"120\" thumb_height=\"80\" onerror=\"imageLoadError(2)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <p>挑明说吧，如果衣服太多，衣柜再大、款式再好也没用。</p>\n" +
            "        <p>所以不论是北漂族搬到出租房，还是新房想买个衣柜，<strong>衣服收纳重点在于 \"东西少、分类好\" 这六字口诀</strong>，别再让断舍离只是正能量口号，付诸行动才能彻底改善衣柜收纳不足的根本原因。</p>\n" +
            "        <p>收纳量不足、房东给的是没有层架的旧衣柜该如何是好？或是房东没给衣柜？没关系，有收纳技巧一切能解决，没衣柜也得存钱给自己买一个。但是对于租屋族青年来说，出租房的衣柜当然不是只有挂衣服，最好还能放入不同季节的棉被、厚外套、薄外套、长裤、短裤、被套、枕套，以前住老家或许还能分散到爸妈的衣柜里，但一个人住真的得自立自强了。</p>\n" +
            "        <h1><strong>妥善利用下方空间，垂直高柜 + \"小收纳盒\"</strong></h1>\n" +
            "        <p>衣橱衣柜里的抽屉严重不足？那么这些收纳盒就是你的收纳小伙伴，帮助你将内衣、内裤、长袜、短袜、领带、皮带分门别类。长裙、长裤、长版大衣就是需要纯粹的高柜体设计，下面空间能买无印良品或宜家买个小型收纳盒放小东西。</p>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:5.737812rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-b.example%2Flarge%2Fpgc-image%2F06523bc13b654f1bb38a3165a9f8ed62&index=2\") src=\"http://img-b.example/large/pgc-image/06523bc13b654f1bb38a3165a9f8ed62\" thumb_src=\"http://img-b.example/thumb/pgc-image/06523bc13b654f1bb38a3165a9f8ed62\"\n" +
            "                width=\"640\" height=\"427\" thumb_width=\"120\" thumb_height=\"80\" onerror=\"imageLoadError(3)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:5.737812rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-b.example%2Flarge%2Fpgc-image%2F6059c7dc5ac041f59cb8f466145e64cf&index=3\") src=\"http://img-b.example/large/pgc-image/6059c7dc5ac041f59cb8f466145e64cf\" thumb_src=\"http://img-b.example/thumb/pgc-image/6059c7dc5ac041f59cb8f466145e64cf\"\n" +
            "                width=\"640\" height=\"427\" thumb_width=\"120\" thumb_height=\"80\" onerror=\"imageLoadError(4)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:5.885625rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-b.example%2Flarge%2Fpgc-image%2Ff597d52370014efcb611987b1e73153d&index=4\") src=\"http://img-b.example/large/pgc-image/f597d52370014efcb611987b1e73153d\" thumb_src=\"http://img-b.example/thumb/pgc-image/f597d52370014efcb611987b1e73153d\"\n" +
            "                width=\"640\" height=\"438\" thumb_width=\"120\" thumb_height=\"82\" onerror=\"imageLoadError(5)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <p>抽屜</p>\n" +
            "        <h1><strong>注意别踩雷：开放式挂衣架，东西要少 + 衣服色系得 \"一致\"</strong></h1>\n" +
            "        <p>选对适合自己的收纳方式是重点，常常在欧美ins上看到家居网红用开放式挂衣架吗？那是在气候相对稳定、落尘较少的国家城市，而且前提是衣服少，要不然换季衣物往哪儿收？</p>\n" +
            "        <p>另外，挂出来的衣服色系也需一致，才不会看起来凌乱；和洞洞板是相同的概念，等于是将个人衣物化为室内空间的装饰摆设，此种开放式衣柜设计难以驾驭，但适合有个性的人。</p>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:8.600000rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-a.example%2Flarge%2Fpgc-image%2Fb2421e22bc9e481782bb55913b4866a9&index=5\") src=\"http://img-a.example/large/pgc-image/b2421e22bc9e481782bb55913b4866a9\" thumb_src=\"http://img-a.example/thumb/pgc-image/b2421e22bc9e481782bb55913b4866a9\"\n" +
            "                width=\"640\" height=\"640\" thumb_width=\"120\" thumb_height=\"120\" onerror=\"imageLoadError(6)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:8.600000rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-b.example%2Flarge%2Fpgc-image%2F136732288a304b26a8e17f5ba2ae72c5&index=6\") src=\"http://img-b.example/large/pgc-image/136732288a304b26a8e17f5ba2ae72c5\" thumb_src=\"http://img-b.example/thumb/pgc-image/136732288a304b26a8e17f5ba2ae72c5\"\n" +
            "                width=\"640\" height=\"640\" thumb_width=\"120\" thumb_height=\"120\" onerror=\"imageLoadError(7)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:12.004732rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-a.example%2Flarge%2Fpgc-image%2F3aba089fe2aa42c8ba624764da5873ab&index=7\") src=\"http://img-a.example/large/pgc-image/3aba089fe2aa42c8ba624764da5873ab\" thumb_src=\"http://img-a.example/thumb/pgc-image/3aba089fe2aa42c8ba624764da5873ab\"\n" +
            "                width=\"634\" height=\"885\" thumb_width=\"120\" thumb_height=\"168\" onerror=\"imageLoadError(8)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:11.904567rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-b.example%2Flarge%2Fpgc-image%2Fea672a8029f74b529bcac394551cc0dc&index=8\") src=\"http://img-b.example/large/pgc-image/ea672a8029f74b529bcac394551cc0dc\" thumb_src=\"http://img-b.example/thumb/pgc-image/ea672a8029f74b529bcac394551cc0dc\"\n" +
            "                width=\"635\" height=\"879\" thumb_width=\"120\" thumb_height=\"166\" onerror=\"imageLoadError(9)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:5.724375rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-b.example%2Flarge%2Fpgc-image%2F63a8e6bafb7647fb9573cb20571a1af9&index=9\") src=\"http://img-b.example/large/pgc-image/63a8e6bafb7647fb9573cb20571a1af9\" thumb_src=\"http://img-b.example/thumb/pgc-image/63a8e6bafb7647fb9573cb20571a1af9\"\n" +
            "                width=\"640\" height=\"426\" thumb_width=\"120\" thumb_height=\"80\" onerror=\"imageLoadError(10)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <h1><strong>收纳量就是不足，用 \"大收纳箱\" 替自己安排换季计划！</strong></h1>\n" +
            "        <p>如果衣柜真的不够用，可以参考有 \"日本家政女王\" 之称的近藤麻理惠忠及衣物收纳法，将换季衣物折迭成豆腐砖，然后通通放入衣橱抽屉，或是放进中大型尺寸的 \"收纳箱\"，不论是无印良品的透明塑料箱，或是宜家的白色收纳箱，都是万用型百搭款，能和北欧风、日式无印风、简约风完美契合。</p>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:6.450000rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-b.example%2Flarge%2Fpgc-image%2Ff3012f2e6ef243fc8e40ac4e223c741e&index=10\") src=\"http://img-b.example/large/pgc-image/f3012f2e6ef243fc8e40ac4e223c741e\" thumb_src=\"http://img-b.example/thumb/pgc-image/f3012f2e6ef243fc8e40ac4e223c741e\"\n" +
            "                width=\"640\" height=\"480\" thumb_width=\"120\" thumb_height=\"90\" onerror=\"imageLoadError(11)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:5.052500rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-b.example%2Flarge%2Fpgc-image%2Fd4f99af274894e149f3f842a230c252a&index=11\") src=\"http://img-b.example/large/pgc-image/d4f99af274894e149f3f842a230c252a\" thumb_src=\"http://img-b.example/thumb/pgc-image/d4f99af274894e149f3f842a230c252a\"\n" +
            "                width=\"640\" height=\"376\" thumb_width=\"120\" thumb_height=\"70\" onerror=\"imageLoadError(12)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <p>▲ 将换季衣物摺叠成最小之后，方便放入抽屉，如果没有抽屉的话，放入大收纳箱也行。</p>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:6.450000rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-a.example%2Flarge%2Fpgc-image%2F2c110d4aa5974872bec975a6a7fa8379&index=12\") src=\"http://img-a.example/large/pgc-image/2c110d4aa5974872bec975a6a7fa8379\" thumb_src=\"http://img-a.example/thumb/pgc-image/2c110d4aa5974872bec975a6a7fa8379\"\n" +
            "                width=\"640\" height=\"480\" thumb_width=\"120\" thumb_height=\"90\" onerror=\"imageLoadError(13)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <div class=\"pgc-img\">\n" +
            "            <p class=\"img-wrapper img-wrapper-placeholder\" style=\"width:100%;min-height:5.092812rem;\">\n" +
            "                <img class=\"image\" onclick=showGallery( \"bytedance://large_image?url=http%3A%2F%2Fimg-c.example%2Flarge%2Fpgc-image%2F79320fdf3f9e4694a46a3e622bdb93a5&index=13\") src=\"http://img-c.example/large/pgc-image/79320fdf3f9e4694a46a3e622bdb93a5\" thumb_src=\"http://img-c.example/thumb/pgc-image/79320fdf3f9e4694a46a3e622bdb93a5\"\n" +
            "                width=\"640\" height=\"379\" thumb_width=\"120\" thumb_height=\"71\" onerror=\"imageLoadError(14)\" />\n" +
            "            </p>\n" +
            "            <p class=\"pgc-img-caption\"></p>\n" +
            "        </div>\n" +
            "        <p>山不在高，有仙则名；柜不在大，有收纳技巧则灵。</p>\n" +
            "        <p>选对衣柜，对了一半；另外一半靠收纳技巧。</p>\n" +
            "        <p>- - - - - - - - - - - - - - - - - - - - - - - - - - -</p>\n" +
            "        <p class=\"ql-align-center\">微信搜寻﹝SampleStudio﹞可以看更多分享</p>\n" +
            "        <p><a class=\"tteditor-forum\" data-name=\"收纳\" data-uid=\"false\" data-id=\"1606237845753864\" data-concern-id=\"6579150216761444872\">#收纳#</a><a class=\"tteditor-forum\" data-name=\"衣柜\" data-uid=\"false\" data-id=\"1608033117633539\" data-concern-id=\"6586503650191870472\">#衣柜#</a>\n" +
            "            <a\n" +
            "            class=\"tteditor-forum\" data-name=\"小户型\" data-uid=\"false\" data-id=\"1610488684000264\" data-concern-id=\"6556064093894085133\">#小户型#</a><a class=\"tteditor-forum\" data-name=\"家居\" data-uid=\"false\" data-id=\"4669421036\" data-concern-id=\"6213185654776400386\">#家居#</a><a class=\"tteditor-forum\" data-name=\"衣服\" data-uid=\"false\" data-id=\"1606154526462980\" data-concern-id=\"6578808940790811144\">#衣服#</a>\n" +
            "        </p>\n" +
            "    </div>\n" +
            "</article>\n";
    /**
     * Used as both the base URL and the history URL of the data load, so relative references in
     * the page resolve against this asset folder.
     */
    private final String baseUrl = "file:///android_asset/article/";
    /**
     * True until the first onPageFinished clears it. Because it is public, other code can read it
     * or set it back to true, in which case the next page-finished callback injects the article
     * again.
     */
    public boolean contentPending = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy result reports isSupported, nothing below runs, including super.onCreate
        // and the WebView setup.
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 64356).isSupported) return;
        super.onCreate(savedInstanceState);
        // The layout must be set before initWebView, because findViewById would return null
        // without it and the getSettings call would then throw.
        setContentView(R.layout.activity_test_web);
        initWebView();
    }

    private void initWebView(){
        // Same early-return check as in onCreate; when it returns here, the WebView is neither
        // configured nor loaded.
        if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64355).isSupported) return;
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // Needed for the template's scripts, for the window.h5_extra assignment, and for the
        // javascript: URL that onPageFinished uses to inject the article.
        settings.setJavaScriptEnabled(true);
        // Lets the WebView fetch images over the network; every img in the article markup points
        // at an http URL.
        settings.setBlockNetworkImage(false);
        // The client is passed through RenderProcessGoneHandler.wrap and installed before the load
        // call below, so the first load's onPageFinished already reaches it.
        webView.setWebViewClient(RenderProcessGoneHandler.wrap(new BaseWebViewClient() {
            // Shadows the outer quickRedirect inside the anonymous client; it is the hook object
            // used by this client's three overrides.
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onPageFinished(WebView view, String url) {
                // An early return here skips both the superclass call and the injection, leaving
                // contentPending true so a later page-finished callback can still inject.
                if(PatchProxy.proxy(new Object[]{view, url}, this, quickRedirect, false, 64354).isSupported) return;
                super.onPageFinished(view, url);
                // Inject the article body once, after the first page load.
                if (contentPending) {
                    // Cleared before loadUrl so that any later page-finished callback, whatever
                    // triggers it, skips the block; this gives at most one injection each time the
                    // flag is true.
                    contentPending = false;
                    // Builds javascript:window.setContent('…') with articleHtml as a single-quoted
                    // argument. loadUrl with a javascript: URL runs the script in the current page
                    // rather than navigating away, so the call only works if the page's scripts
                    // have defined window.setContent by the time the load finishes.
                    view.loadUrl("javascript:window.setContent('" + articleHtml + "')");
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // After the proxy check this only delegates to the superclass; load errors get no
                // handling of their own here.
                if(PatchProxy.proxy(new Object[]{webView, webResourceRequest, webResourceError}, this, quickRedirect, false, 64352).isSupported) return;
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // HTTP error responses are likewise only passed to the superclass after the proxy
                // check.
                if(PatchProxy.proxy(new Object[]{webView, webResourceRequest, webResourceResponse}, this, quickRedirect, false, 64353).isSupported) return;
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        }));
        // Replaces the template's single %s with the settings script, so the body reads …<dir
        // style="height:1000px"></dir><script>window.h5_extra = {…}</script><script
        // src="…/lib.js">…, which assigns h5_extra before lib.js and android.js run.
        final String data = String.format(pageHtml, h5ExtraScript);
        // Loads the built page as text/html with utf-8 encoding, so the Chinese title and text
        // decode correctly. This load is what leads to onPageFinished and, through it, to the
        // article injection.
        webView.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", baseUrl);
    }

    // Calls the original onStop, then dispatches a pre-draw pass on the decor view.
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void dispatchPreDrawOnStop(TestWebActivity activity) {
        // When the proxy result reports isSupported, the method returns before onStopSuper, so the
        // superclass onStop is not called on that path.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // A static method cannot use super, so the superclass onStop is reached through the
        // instance bridge onStopSuper.
        activity.onStopSuper();
        // Only when the optimizer's context is non-null; otherwise stopping ends right after the
        // superclass call.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            // Limited to API 21 (Lollipop) and above; on older versions only the superclass onStop
            // runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Any Throwable from dispatching the pre-draw pass is caught and discarded, so
                // onStop still completes normally.
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable unused) {
                }
            }
        }
    }

    /**
     * Public bridge that lets the static helper reach Activity.onStop; calling it from anywhere
     * else would run the superclass stop handling a second time.
     */
    public void onStopSuper() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // All stop handling goes through the static helper, which is where the superclass onStop
        // is called; adding a super.onStop call here would run it twice.
        dispatchPreDrawOnStop(this);
    }
}
