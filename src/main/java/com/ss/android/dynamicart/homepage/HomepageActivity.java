/*
 * Hosts the plugin list screen and turns a download request from the launching intent into an
 * installed, opened plugin. A RecyclerView backed by MyAdapter shows one row per plugin state. The
 * activity registers with DynamicArt as a StateListener, so every state change reaches
 * updateState, which updates a row and stops the pull-to-refresh spinner. onCreate seeds rows from
 * the known packages, asks for storage permissions and then starts any requested download. Its
 * callbacks post view work to the shared handler, and success moves the zip from the downloaded
 * path to the installed path before opening it. onDestroy unregisters and clears the cached key
 * and value that a successful download set.
 */
package com.ss.android.dynamicart.homepage;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.common.utility.io.FileUtils2;
import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.http.PluginUpdater;
import com.bytedance.flutter.dynamicart.manage.PluginInfo;
import com.bytedance.flutter.dynamicart.manage.PluginManager;
import com.bytedance.flutter.dynamicart.state.PluginState;
import com.bytedance.flutter.dynamicart.state.StateListener;
import com.bytedance.flutter.dynamicart.util.PathManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.io.PrintStream;
import java.util.Iterator;

public class HomepageActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener, StateListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   public MyAdapter adapter;
   /**
    * Built with no Looper argument, so it uses the Looper of the thread that constructs the
    * activity. Download callbacks and the refresh timeout all post through it rather than touching
    * views directly.
    */
   public Handler handler = new Handler();
   /**
    * Shown when a download starts and hidden on success or failure.
    */
   public View loadingView;
   private RecyclerView recyclerView;
   public SwipeRefreshLayout refreshLayout;

   /**
    * Pushes one state per package from DynamicArt.getAllPackages() through updateState, built with
    * fromPlugin(plugin, 5). With no packages nothing is updated and the spinner is left as it is.
    */
   private void loadDownloadStates() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37062).isSupported) {
         Iterator iterator = DynamicArt.getAllPackages().iterator();

         while(iterator.hasNext()) {
            PluginInfo plugin = (PluginInfo)iterator.next();
            this.updateState(PluginState.fromPlugin(plugin, 5));
         }

      }
   }

   private void requestStoragePermissions() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37067).isSupported) {
         // A result of 0 is PERMISSION_GRANTED, so a request goes out when either storage
         // permission is missing. The answer is not awaited, because onCreate calls startDownload
         // right after this.
         if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
         }

      }
   }

   // Downloads the plugin passed in by a scanned QR code, then installs and opens it.
   private void startDownload() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37069).isSupported) {
         String downloadUrl = this.getIntent().getStringExtra("qrcode_download_url");
         final String packageName = this.getIntent().getStringExtra("qrcode_package_name");
         // With no URL in the intent nothing is downloaded. The package name is not checked here.
         if (!TextUtils.isEmpty(downloadUrl)) {
            PrintStream urlOut = System.out;
            StringBuilder urlMessage = new StringBuilder();
            urlMessage.append("download url:");
            urlMessage.append(downloadUrl);
            urlOut.println(urlMessage.toString());
            // The saved path, read before the download, decides both the version code and which
            // old file is removed after success.
            final String savedPath = PluginManager.getInstance().getPluginPath(packageName);
            int versionCode;
            // A plugin with no saved path downloads as version 1. Otherwise the installed plugin's
            // version is reused; for example, version 3 makes both downloadToCache and
            // buildZipName use 3.
            if (savedPath == null) {
               versionCode = 1;
            } else {
               versionCode = PluginManager.getInstance().getPlugin(packageName).getPluginVersion();
            }

            // versionCode is assigned in two branches, so it is copied into a final local before
            // the anonymous listener captures it.
            final int finalVersionCode = versionCode;
            DynamicArt.getConfig().getDynamicDownloader().downloadToCache(downloadUrl, packageName, versionCode, new AbsDownloadListener() {
               public static ChangeQuickRedirect changeQuickRedirect;
               @Override
               public void onFailed(DownloadInfo info, BaseException exception) {
                  if (!PatchProxy.proxy(new Object[]{info, exception}, this, changeQuickRedirect, false, 37058).isSupported) {
                     super.onFailed(info, exception);
                     HomepageActivity.this.handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void run() {
                           if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37056).isSupported) {
                              HomepageActivity.this.loadingView.setVisibility(View.GONE);
                              // A toast duration of 1 is Toast.LENGTH_LONG.
                              Toast.makeText(HomepageActivity.this, R.string.failed_to_deal_with_your_download_request, 1).show();
                           }
                        }
                     });
                  }
               }

               @Override
               public void onStart(DownloadInfo info) {
                  if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 37059).isSupported) {
                     super.onStart(info);
                     HomepageActivity.this.handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void run() {
                           if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37054).isSupported) {
                              HomepageActivity.this.loadingView.setVisibility(View.VISIBLE);
                           }
                        }
                     });
                  }
               }

               @Override
               public void onSuccessed(DownloadInfo info) {
                  if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 37057).isSupported) {
                     super.onSuccessed(info);
                     System.out.println("download success");
                     HomepageActivity.this.handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                           if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37055).isSupported) {
                              HomepageActivity.this.loadingView.setVisibility(View.GONE);
                              // The listener is read through a static getter on MyAdapter. When it
                              // is null the downloaded zip is left in the downloaded path, not
                              // installed, and only a log line is printed.
                              MyAdapter.OnOpenItemListener listener = MyAdapter.getListener();
                              if (listener != null) {
                                 PrintStream out;
                                 StringBuilder message;
                                 File savedFile;
                                 if (savedPath == null) {
                                    savedFile = null;
                                 } else {
                                    savedFile = new File(savedPath);
                                 }

                                 // Remove the previously saved package of this plugin.
                                 if (savedFile != null && savedFile.getName().startsWith(packageName + "_")) {
                                    savedFile.delete();
                                    PrintStream deleteOut = System.out;
                                    StringBuilder deleteMessage = new StringBuilder();
                                    deleteMessage.append("deleted saveuPackage");
                                    deleteOut.println(deleteMessage.toString());
                                 }

                                 // The downloaded zip is located from the same package name and
                                 // version code that were passed to downloadToCache. The installed
                                 // copy keeps that file name under the installed path.
                                 File downloadedFile = new File(PathManager.getDownloadedPath(), PathManager.buildZipName(packageName, finalVersionCode));
                                 File installedFile = new File(PathManager.getInstalledPath(), downloadedFile.getName());
                                 out = System.out;
                                 message = new StringBuilder();
                                 message.append("download:");
                                 message.append(downloadedFile.getAbsolutePath());
                                 out.println(message.toString());
                                 out = System.out;
                                 message = new StringBuilder();
                                 message.append("Install:");
                                 message.append(installedFile.getAbsolutePath());
                                 out.println(message.toString());
                                 // The copy must come before the delete, or the only copy of the
                                 // package would be removed before it reached the installed path.
                                 FileUtils2.copyFile(downloadedFile, installedFile);
                                 FileUtils2.delete(downloadedFile.getAbsolutePath());
                                 // Records the package and its installed path in DynamicArt;
                                 // onDestroy resets both to null.
                                 DynamicArt.setCachedKey(packageName);
                                 DynamicArt.setCachedValue(installedFile.getAbsolutePath());
                                 // The rows are refreshed before the plugin is opened. The opener
                                 // gets the installed file path and an empty string as its third
                                 // argument.
                                 HomepageActivity.this.adapter.notifyDataSetChanged();
                                 listener.onOpenItemClick(HomepageActivity.this, packageName, "", installedFile.getAbsolutePath());
                              } else {
                                 System.out.println("download success listener is null");
                              }

                           }
                        }
                     });
                  }
               }
            });
         }

      }
   }

   /**
    * Every state change also ends a pull-to-refresh, which can happen before onRefresh's
    * one-second timeout.
    */
   private void updateState(PluginState state) {
      if (!PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 37065).isSupported) {
         this.adapter.updateItem(state);
         this.refreshLayout.setRefreshing(false);
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{menu}, this, changeQuickRedirect, false, 37070);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         // Returning true makes the inflated menu show.
         this.getMenuInflater().inflate(R.menu.menu_homepage, menu);
         return true;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37061).isSupported) {
         super.onCreate(savedInstanceState);
         this.setContentView(R.layout.activity_homepage);
         this.setTitle(R.string.dynamicart_demo);
         this.loadingView = this.findViewById(R.id.loading_view);
         this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
         this.refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.refresh_layout);
         this.refreshLayout.setColorSchemeResources(new int[]{R.color.colorPrimary});
         // Swipe gestures call onRefresh on this activity.
         this.refreshLayout.setOnRefreshListener(this);
         LinearLayoutManager layoutManager = new LinearLayoutManager(this);
         this.recyclerView.setLayoutManager(layoutManager);
         this.recyclerView.setHasFixedSize(true);
         // The adapter receives the layout manager along with the activity context.
         this.adapter = new MyAdapter(this, layoutManager);
         this.recyclerView.setAdapter(this.adapter);
         // A placeholder row is added before any plugin state is pushed.
         this.adapter.addPlaceholder();
         // Registration comes before seeding, so state changes that arrive while rows are being
         // seeded also reach updateState.
         DynamicArt.registerListener(this);
         this.loadDownloadStates();
         this.requestStoragePermissions();
         // The download starts last, after the adapter and the loading view exist, because its
         // success path uses both.
         this.startDownload();
      }
   }

   @Override
   public void onDestroy() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37064).isSupported) {
         super.onDestroy();
         // After unregistering, DynamicArt no longer calls onStateChanged on this destroyed
         // activity.
         DynamicArt.unregisterListener(this);
         DynamicArt.setCachedKey((String)null);
         DynamicArt.setCachedValue((String)null);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 37068);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else if (item.getItemId() == R.id.homepage_menu_contact_us) {
         (new AlertDialog.Builder(this)).setTitle(R.string.dynamicart_wechat_public_name).setMessage(R.string.dynamicart_wechat_public_content).show();
         return super.onOptionsItemSelected(item);
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onRefresh() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37063).isSupported) {
         // A forced config fetch is requested, and the spinner is hidden after 1000 ms whether or
         // not any state change arrives.
         PluginUpdater.getInstance().forceFetchConfigs();
         this.handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
               if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37060).isSupported) {
                  HomepageActivity.this.refreshLayout.setRefreshing(false);
               }
            }
         }, 1000L);
      }
   }

   @Override
   public void onStateChanged(PluginState state) {
      if (!PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 37066).isSupported) {
         this.updateState(state);
      }
   }
}
