/*
 * Scrapes CI web pages into a list of ApkInfo entries, each with a build number, title, artifact
 * links and commits. fetchBuilds first reads the changes page into a map from build number to
 * commits. It then scans the job page for build links, fetches every build page in turn through
 * fetchBuildInfo, and joins each build to its commits by build number. All pages are read line by
 * line with regular expressions, so a pattern never matches across a line break. Every request is
 * a blocking network call on the calling thread.
 */
package com.ss.android.homed.project.download.ci;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuildFetcher {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created eagerly when the class loads; the class keeps no per-call state, so all callers
     * share this one instance.
     */
    private static BuildFetcher instance = new BuildFetcher();

    private BuildFetcher() {
    }

    public static BuildFetcher getInstance() {
        return instance;
    }

    /**
     * Passes each non-overlapping match in each line, in page order, to lineListener; a null
     * listener just reads the page to the end. The reader decodes with the platform default
     * charset.
     */
    private void fetchMatches(String url, String regex, LineListener lineListener) throws Exception {
        if (PatchProxy.proxy(new Object[]{url, regex, lineListener}, this, patchRedirect, false, 64720).isSupported) {
            return;
        }
        URLConnection urlConnection = (new URL(url)).openConnection();
        urlConnection.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.9");
        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
        try {
        String line;
        Pattern pattern = Pattern.compile(regex);
        while ((line = br.readLine()) != null) {
            Matcher matcher = pattern.matcher(line);
            while (matcher.find()) {
                String group = matcher.group();
                if (lineListener != null) {
                    lineListener.onLine(group);
                }
            }
        }
        } finally {
            // Closing in finally releases the page stream even when the listener throws.
            br.close();
        }
    }

    /**
     * Returns builds in the order their links appear on the job page. A build whose page fails is
     * printed and skipped, while a failure on the changes page or the job page propagates to the
     * caller.
     */
    public List<ApkInfo> fetchBuilds() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64724);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Commits are loaded first because each build is joined to its commit list while the job
        // page is still being read.
        final Map<String, List<CommitInfo>> commitMsg = fetchCommits();
        log("commitMsg size:" + commitMsg.size());

        final List<ApkInfo> apkInfos = new ArrayList<>();
        // The loose outer pattern cuts each build-link snippet out of a line; the listener below
        // re-checks it against the exact markup.
        fetchMatches("https://ci.example/job/J_Homed_Android/",
                "update-parent-class.*?build-link\">.*?</a></div>", new BuildFetcher.LineListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onLine(String line) {
                        if (PatchProxy.proxy(new Object[]{line}, this, patchRedirect, false, 64716).isSupported) {
                            return;
                        }
                        // Group 1 is the href, a path on the CI host, and group 2 is the link text
                        // used as the title; a snippet that doesn't fit this exact markup is
                        // dropped.
                        Pattern pattern = Pattern.compile(
                                "class=\"pane build-details\"><a update-parent-class=\".build-row\" href=\"(.*?)\" " + "class=\"tip model-link inside build-link\">(.*?)</a></div>");
                        Matcher matcher = pattern.matcher(line);
                        if (matcher.find()) {
                            String url = "https://ci.example" + matcher.group(1);
                            String title = matcher.group(2);
                            try {
                                // Each build page is fetched synchronously inside the scan, so the
                                // total time grows with the number of builds listed.
                                ApkInfo apkInfo = fetchBuildInfo(url);
                                if (apkInfo != null) {
                                    apkInfo.title = title;
                                    // The lookup needs the build number taken from the URL to
                                    // equal a key from fetchCommits; otherwise commits stays null.
                                    apkInfo.commits = commitMsg.get(apkInfo.id);
                                    apkInfos.add(apkInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        return apkInfos;
    }

    /**
     * Returns the first run of digits anywhere in input, or "" when there is none; for example, a
     * URL ending in /job/J_Homed_Android/123/ yields "123", as long as no digit appears earlier in
     * the URL.
     */
    private String extractBuildNumber(String input) {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{input}, this, patchRedirect, false, 64721);
        if (proxy2.isSupported) {
            return (String) proxy2.result;
        }
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    private ApkInfo fetchBuildInfo(String buildUrl) throws Exception {
        PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{buildUrl}, this, patchRedirect, false, 64722);
        if (proxy3.isSupported) {
            return (ApkInfo) proxy3.result;
        }
        URLConnection urlConnection = (new URL(buildUrl)).openConnection();
        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
        try {
        String line;
        // Only anchors that start with this storage prefix count as artifact links; each match
        // runs up to its first closing anchor tag.
        Pattern pattern = Pattern.compile("<a href=\"" + "http://storage.example/obj/iOSPackageBackUp/job" + ".*?</a>");

        // The id comes from the URL rather than the page, so it is known before any line is read.
        String buildNumber = extractBuildNumber(buildUrl);
        ApkInfo apkInfo = new ApkInfo(buildNumber);

        while ((line = br.readLine()) != null) {
            Matcher matcher = pattern.matcher(line);
            while (matcher.find()) {
                String download = matcher.group();

                Pattern apkPattern = Pattern.compile("<a href=\"(.*\\.apk)\">");
                Pattern mappingPattern = Pattern.compile("<a href=\"(.*\\.txt)\">");
                Pattern robustPattern = Pattern.compile("<a href=\"(.*\\.robust)\">");

                // Links are classified by extension in the order .apk, .txt, .robust; for example,
                // a snippet linking to app-release.apk sets apkUrl and skips the other two checks.
                // When a page has several links of one kind, the last one read wins.
                String url = matchFirstGroup(apkPattern, download);
                if (url != null) {
                    apkInfo.apkUrl = url;
                    continue;
                }
                url = matchFirstGroup(mappingPattern, download);
                if (url != null) {
                    apkInfo.mappingUrl = url;
                    continue;
                }
                url = matchFirstGroup(robustPattern, download);
                if (url != null) {
                    apkInfo.robustUrl = url;
                    continue;
                }
                // A link with none of the three extensions is only logged.
                log("未知：" + download);
            }
        }
        // An ApkInfo is returned even when no links were found, with its URL fields left null.
        return apkInfo;
        } finally {
            br.close();
        }
    }

    /**
     * Reads the changes page as a line-based state machine: a header line starts a new list,
     * message lines add commits to it, and author and commit-id lines fill in the most recent
     * commit.
     */
    private Map<String, List<CommitInfo>> fetchCommits() throws Exception {
        PatchProxyResult proxy4 = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64719);
        if (proxy4.isSupported) {
            return (Map) proxy4.result;
        }
        URLConnection urlConnection = (new URL("https://ci.example/job/TT_android_Ebusiness/changes")).openConnection();
        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
        try {
        String line;
        Pattern titlePattern = Pattern.compile("<h2><a href=.*/changes\">#(.*)");
        Pattern firstMsgPattern = Pattern.compile("</a></h2><ol><li>(.*)");
        Pattern otherMsgPattern = Pattern.compile("</a></li><li>(.*)");
        Pattern authorPattern = Pattern.compile("<a href=\"/user/.*/\">(.*)</a>");
        Pattern commitPattern = Pattern.compile("<a href.*?/changes#(.*?)\">detail");

        CommitInfo lastCommit = null;
        Map<String, List<CommitInfo>> commitMsg = new HashMap<>();
        List<CommitInfo> commits = null;
        while ((line = br.readLine()) != null) {

            // Checked before the header test and without continue, so a commit id found on any
            // line, header lines included, goes to the most recent commit.
            Matcher cmtMatcher = commitPattern.matcher(line);
            if (cmtMatcher.find()) {
                if (lastCommit != null) {
                    lastCommit.commitId = cmtMatcher.group(1);
                }
            }
            Matcher titleMatcher = titlePattern.matcher(line);
            if (titleMatcher.find()) {
                // The key is everything after # up to the end of the line, so it equals a build
                // number from fetchBuilds only when nothing follows the number; a repeated key
                // replaces the earlier list.
                String title = titleMatcher.group(1);
                // each build header starts a new commit list
                commits = new ArrayList<>();
                commitMsg.put(title, commits);
                continue;
            }
            Matcher firstMsgMatcher = firstMsgPattern.matcher(line);
            if (firstMsgMatcher.find()) {
                // A message before the first header creates a CommitInfo that belongs to no list,
                // yet it can still receive the author and id lines that follow.
                lastCommit = new CommitInfo();
                lastCommit.message = firstMsgMatcher.group(1);
                if (commits != null) {
                    commits.add(lastCommit);
                }
                continue;
            }
            Matcher otherMsgMatcher = otherMsgPattern.matcher(line);
            if (otherMsgMatcher.find()) {
                lastCommit = new CommitInfo();
                lastCommit.message = otherMsgMatcher.group(1);
                if (commits != null) {
                    commits.add(lastCommit);
                }
                continue;
            }

            Matcher authorMatcher = authorPattern.matcher(line);
            if (authorMatcher.find()) {
                // A later author line overwrites any earlier author set on the same commit.
                if (lastCommit != null) {
                    lastCommit.author = authorMatcher.group(1);
                }
            }

        }
        return commitMsg;
        } finally {
            br.close();
        }
    }

    /**
     * Returns capture group 1 of the first match, or null when nothing matches; the pattern must
     * have at least one group.
     */
    private String matchFirstGroup(Pattern pattern, String content) {
        PatchProxyResult proxy5 = PatchProxy.proxy(new Object[]{pattern, content}, this, patchRedirect, false, 64723);
        if (proxy5.isSupported) {
            return (String) proxy5.result;
        }
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            String group = matcher.group(1);
            return group;
        }
        return null;
    }

    /**
     * Writes only to standard output.
     */
    private void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 64718).isSupported) {
            return;
        }
        System.out.println(msg);
    }

    /**
     * One commit as parsed by fetchCommits; any field stays null when its line was missing from
     * the page.
     */
    public static class CommitInfo {

        String message;

        String author;

        String commitId;


        public String getMessage() {
            return message;
        }


        public String getAuthor() {
            return author;
        }


        public String getCommitId() {
            return commitId;
        }
    }

    /**
     * A non-static inner class, so each instance is tied to a BuildFetcher; fetchBuildInfo and
     * fetchBuilds fill its public fields after construction.
     */
    public class ApkInfo {

        public static ChangeQuickRedirect patchRedirect;

        /**
         * The build number from extractBuildNumber, also used as the key for the commit lookup.
         */
        public String id;

        public String title;

        public String apkUrl;

        public String robustUrl;

        public String mappingUrl;

        /**
         * Null when the changes page had no list for this id.
         */
        public List<CommitInfo> commits;

        public ApkInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public String getMappingUrl() {
            return mappingUrl;
        }

        public String getRobustUrl() {
            return robustUrl;
        }

        public List<CommitInfo> getCommits() {
            return commits;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64717);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // A null commit list is printed as a count of 0; the title is not included.
            return "ApkInfo{" + "id='" + id + '\'' +
                    ", apkUrl='" + apkUrl + '\'' +
                    ", mappingUrl='" + mappingUrl + '\'' +
                    ", robustUrl='" + robustUrl + '\'' +
                    ", commitMsg size=" + (commits == null ? "0" : commits.size()) +
                    '}';
        }
    }

    /**
     * Receives each regex match from fetchMatches synchronously, on the calling thread, in page
     * order.
     */
    public interface LineListener {
        public void onLine(String line);
    }

}
