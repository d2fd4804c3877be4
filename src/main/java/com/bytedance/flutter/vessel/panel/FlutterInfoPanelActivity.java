/*
 * Builds a debug screen as a vertical list of EntryItem rows. Engine info always comes first, and
 * reading it also sets mIsDynamic. Test-channel builds then get a debug-mode switch stored in
 * SharedPreferences and a button that deletes debug files. Dynamic engines get QR-scan download,
 * the dynamic package list and four log sections from IHostDynamicService. Any custom items
 * registered with VesselManager are added last.
 */
package com.bytedance.flutter.vessel.panel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostDynamicService;
import com.bytedance.flutter.vessel.host.api.business.IHostScanCodeService;
import com.bytedance.flutter.vessel.utils.FlutterHelper;
import com.bytedance.transbridgefluimpl.util.Calls;

import java.util.ArrayList;
import java.util.List;

public class FlutterInfoPanelActivity extends Activity {
    private LinearLayout mContainer;
    /**
     * Written only by getEngineInfo, so it holds a real value only after that call.
     */
    private boolean mIsDynamic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.debug_activity_main);
        mContainer = (LinearLayout) findViewById(R.id.container);

        // Must run before the mIsDynamic check below, because getEngineInfo is what sets the flag.
        mContainer.addView(new ExpandItem("Engine信息", getEngineInfo()).makeItemView(this));
        SharedPreferences preferences = getSharedPreferences("flutter_config", MODE_PRIVATE);
        // 如果是测试包,展示本地调试功能
        if (VesselEnvironment.isTestChannel()) {
            // The switch starts from the stored "flutter_debug_enable" value, defaulting to true
            // when it was never saved, and each toggle writes it back with apply().
            mContainer.addView(new SwitchItem("Flutter调试模式",
                    preferences.getBoolean("flutter_debug_enable", true),
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            preferences.edit().putBoolean("flutter_debug_enable", b).apply();
                        }
                    }).makeItemView(this));

            // 删除资源、产物
            mContainer.addView(new ArrowItem("删除替换产物", new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // The activity is passed as the context for the file deletion.
                    FlutterHelper.deleteDebugFiles(FlutterInfoPanelActivity.this);
                }
            }).makeItemView(this));
        }
        // 如果是动态包
        if (mIsDynamic) {
            // 打开bdp 扫码
            if (VesselServiceRegistry.getService(IHostScanCodeService.class).hasBdpManager()) {
                // The host scan service is preferred when it has a Bdp manager; otherwise
                // VesselManager's QRScanner is used, and if neither exists no scan entry is shown.
                mContainer.addView(
                    new ArrowItem("动态包扫码下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VesselServiceRegistry.getService(IHostScanCodeService.class)
                                .openScanCode(FlutterInfoPanelActivity.this, new Calls.RCallBack<String>() {
                                    @Override
                                    public void onResult(String qrCode) {
                                        // The scanned code goes straight to
                                        // IHostDynamicService.startQRCodeTest.
                                        VesselServiceRegistry.getService(IHostDynamicService.class).startQRCodeTest(FlutterInfoPanelActivity.this, qrCode);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }
                                });
                        }
                    }).makeItemView(this));
            } else if (VesselManager.getInstance().getQRScanner() != null) {
                mContainer.addView(
                        new ArrowItem("动态包扫码下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VesselManager.getInstance().getQRScanner().scan(FlutterInfoPanelActivity.this, new QRScanner.ScanResultCallBack() {
                                    @Override
                                    public void result(String result) {
                                        VesselServiceRegistry.getService(IHostDynamicService.class).startQRCodeTest(FlutterInfoPanelActivity.this, result);
                                    }
                                });
                            }
                        }).makeItemView(FlutterInfoPanelActivity.this));
            }
            // 打开bdp 动态化列表
            mContainer.addView(
                new ArrowItem("动态包列表", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dynamic-package list is added whenever the engine is dynamic,
                        // whether or not a scan entry was added.
                        VesselServiceRegistry.getService(IHostDynamicService.class).openHomePage(FlutterInfoPanelActivity.this);
                    }
                }).makeItemView(this));
            // 各种化日志信息
            addDynamicInfo();
        }

        // 添加产品线的自定义调试信息
        if (VesselManager.getInstance().getCustomItemInfo() != null && !VesselManager.getInstance().getCustomItemInfo().isEmpty()) {
            // Custom rows are appended after every built-in row, in the order VesselManager
            // returns them.
            for (EntryItem entryItem : VesselManager.getInstance().getCustomItemInfo()) {
                mContainer.addView(entryItem.makeItemView(this));
            }
        }
    }

    /**
     * Besides building the display lines, this caches the dynamic-engine result in mIsDynamic, so
     * onCreate must call it first.
     */
    private List<String> getEngineInfo() {
        List<String> list = new ArrayList<>();
        // 当前引擎是否是动态包
        mIsDynamic = FlutterHelper.isDynamicEngine();
        list.add("isDynamic: " + mIsDynamic);
        // 引擎版本信息
        list.add("revision: " + FlutterHelper.getEngineRevision());
        // 是否为aot包
        list.add("isAot: " + FlutterHelper.isPrecompiledEngine());
        return list;
    }

    /**
     * Adds four expandable sections in a fixed order: install failures, execution logs, state
     * events, and the combined log. Each one substitutes a single placeholder line for an empty
     * list, so no section is blank.
     */
    private void addDynamicInfo() {
        {
            List<String> result = new ArrayList<>();
            List<String> infoList = VesselServiceRegistry.getService(IHostDynamicService.class).getInstallFailReason();
            if (infoList.isEmpty()) {
                result.add("暂无失败原因");
            } else {
                result.addAll(infoList);
            }
            mContainer.addView(new ExpandItem("动态包安装失败排查", result).makeItemView(this));
        }
        {
            List<String> result = new ArrayList<>();
            List<String> infoList = VesselServiceRegistry.getService(IHostDynamicService.class).getDynamicLogs();
            if (infoList.isEmpty()) {
                result.add("暂无日志");
            } else {
                result.addAll(infoList);
            }
            mContainer.addView(new ExpandItem("动态化执行日志", result).makeItemView(this));
        }

        {
            List<String> result = new ArrayList<>();
            List<String> infoList = VesselServiceRegistry.getService(IHostDynamicService.class).getStates();
            if (infoList.isEmpty()) {
                result.add("暂无信息");
            } else {
                result.addAll(infoList);
            }
            mContainer.addView(new ExpandItem("动态化状态监听", result).makeItemView(this));
        }
        // 各种化日志信息
        {
            List<String> result = new ArrayList<>();
            List<String> infoList = VesselServiceRegistry.getService(IHostDynamicService.class).getAllInfo();
            if (infoList.isEmpty()) {
                result.add("暂无信息");
            } else {
                result.addAll(infoList);
            }
            mContainer.addView(new ExpandItem("动态化日志汇总", result).makeItemView(this));
        }
    }
}
