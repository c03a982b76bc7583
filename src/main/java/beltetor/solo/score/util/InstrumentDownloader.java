/*
 * Keeps the .sf2 instrument files a track needs in the engine's instrument cache directory: it
 * fetches any missing file over HTTP from BASE_URL and checks each file against a fixed table of
 * expected digests. downloadForActions first requests instrument-128-0.sf2, then one
 * instrument-0-N.sf2 for each distinct instrument number on the track's channels, passing each to
 * downloadInstrument. downloadInstrument runs on the calling thread with no callback. It keeps a
 * file only when DrawUtils.fileMd5 matches getMd5 for its name, and deletes any file that fails
 * that check or whose download throws. The digest table is static and is filled once, when the
 * class loads.
 */
package beltetor.solo.score.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import beltetor.solo.score.ScoreEngine;
import beltetor.solo.score.android.file.FileHelper;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.song.model.Channel;

public class InstrumentDownloader {

    /**
     * Prefix added to every log message from this class; it plays no part in file names or URLs.
     */
    public static final String className = "b";

    /**
     * Download URLs are built by appending the file name directly, so this must end with a slash;
     * instrument-0-25.sf2 is fetched from BASE_URL followed by that name.
     */
    private static final String BASE_URL = "http://install.example/";

    /**
     * Maps each file name to its expected digest, held as a hex string and compared with
     * String.equals, so DrawUtils.fileMd5 must produce the same letter case. There are 129
     * entries: instrument-0-0 through instrument-0-127, plus instrument-128-0. For any other name
     * getMd5 returns null and downloadInstrument deletes the file, so a channel instrument outside
     * 0 to 127 never stays in the cache.
     */
    private static final HashMap<String, String> instrumentMd5s = new HashMap<>();

    static {
        // Entries are written in string order, so instrument-0-10 comes right after
        // instrument-0-1; the order has no effect on HashMap lookups.
        instrumentMd5s.put("instrument-0-0.sf2", "f6b0a9ab26313dcda1239c534137a250");
        instrumentMd5s.put("instrument-0-1.sf2", "e454332f39610d09606f8b28713bf6c9");
        instrumentMd5s.put("instrument-0-10.sf2", "35f96a033f97f5f01d0c880b760477d5");
        instrumentMd5s.put("instrument-0-100.sf2", "4fffa96fe47198be5fb871aa2612de9a");
        instrumentMd5s.put("instrument-0-101.sf2", "b982e861c0cdbd55274d67b79c44d69a");
        instrumentMd5s.put("instrument-0-102.sf2", "56d734a02f1206a5078aed99e3b38c7b");
        instrumentMd5s.put("instrument-0-103.sf2", "2e8570cbacb081f701b1cc89d1560291");
        instrumentMd5s.put("instrument-0-104.sf2", "7b70cbd278a4fafaee0864d599698ed3");
        instrumentMd5s.put("instrument-0-105.sf2", "8e8e8f91958799fd0bce744dd3d2086b");
        instrumentMd5s.put("instrument-0-106.sf2", "1f2f0bd79ff949e7a406db93e27a9382");
        instrumentMd5s.put("instrument-0-107.sf2", "da3ca098941fd7574622c1cab193dd6e");
        instrumentMd5s.put("instrument-0-108.sf2", "f6adbf8cb1f49370fef62e29b18f9900");
        instrumentMd5s.put("instrument-0-109.sf2", "8777551c77eaf351fd0a5b62ef5b1fa5");
        instrumentMd5s.put("instrument-0-11.sf2", "a6709ce6ea3f0c0814f2e0b9dd883357");
        instrumentMd5s.put("instrument-0-110.sf2", "da24f2134503b3e3cfae7042a955b90e");
        instrumentMd5s.put("instrument-0-111.sf2", "26c7a5931b6f3a9696295d93ea6e5bff");
        instrumentMd5s.put("instrument-0-112.sf2", "31ef750b08013bda6da805ff4622f3f1");
        instrumentMd5s.put("instrument-0-113.sf2", "03d0551d56b0e543413a52699c402f1e");
        instrumentMd5s.put("instrument-0-114.sf2", "69bbffdb5db66535759f2a44fd9bc1d8");
        instrumentMd5s.put("instrument-0-115.sf2", "bc1bf771bdbd0619570f6e2fc2f4940c");
        instrumentMd5s.put("instrument-0-116.sf2", "9184032cf8115fe09395de770234d837");
        instrumentMd5s.put("instrument-0-117.sf2", "b93ded8a3afa160213a1b9b43abd1f0c");
        instrumentMd5s.put("instrument-0-118.sf2", "9a852c4ceb52e014f42eca02e76e0367");
        instrumentMd5s.put("instrument-0-119.sf2", "bd102f0c340435e27cd7292ba8a36fbc");
        instrumentMd5s.put("instrument-0-12.sf2", "fdf8ccfafbe3428aadfbc8e5e379334d");
        instrumentMd5s.put("instrument-0-120.sf2", "45b1443d95d58ae1fff7c287bdf94a34");
        instrumentMd5s.put("instrument-0-121.sf2", "5470f64106cc8f153fe777f29fd9264d");
        instrumentMd5s.put("instrument-0-122.sf2", "219bfda4851a9a38966e44584f14bfce");
        instrumentMd5s.put("instrument-0-123.sf2", "da571184dc921f55529518827b47a931");
        instrumentMd5s.put("instrument-0-124.sf2", "32496a6f6fd23e4e03bbb5218784f2a5");
        instrumentMd5s.put("instrument-0-125.sf2", "5053c9fb36f611fa34a6ea19bfa5028c");
        instrumentMd5s.put("instrument-0-126.sf2", "a4e9e58250d31ce25ec194255fc28a2e");
        instrumentMd5s.put("instrument-0-127.sf2", "14ae5feb01b18c626e103f14f768ea1c");
        instrumentMd5s.put("instrument-0-13.sf2", "e800a8a637b8eadb78c014b3adb7c7fc");
        instrumentMd5s.put("instrument-0-14.sf2", "35683a4cbe2a26bd1575c0b5cd5c4d11");
        instrumentMd5s.put("instrument-0-15.sf2", "10e4be94287096f6532e4aff7f68a6dd");
        instrumentMd5s.put("instrument-0-16.sf2", "2ec7d8e04998fb149ab14d14b41f67b3");
        instrumentMd5s.put("instrument-0-17.sf2", "12fb1c3e61a09fccfdea01deb3a24962");
        instrumentMd5s.put("instrument-0-18.sf2", "4654806f179ca7bf095a2b9f5bb052ca");
        instrumentMd5s.put("instrument-0-19.sf2", "1156e4918131bec830134fb1747941b3");
        instrumentMd5s.put("instrument-0-2.sf2", "11bc1b038e64b0d36f7f9eb0cb911de1");
        instrumentMd5s.put("instrument-0-20.sf2", "f1cfd689e023ed6ee088a9b0e42624f8");
        instrumentMd5s.put("instrument-0-21.sf2", "2ebdd52015247e418957c19b14499475");
        instrumentMd5s.put("instrument-0-22.sf2", "d7d036bfd1aa051c6d57a94e9949ae8f");
        instrumentMd5s.put("instrument-0-23.sf2", "c55312562b70244eca1edbd3a8b236b2");
        instrumentMd5s.put("instrument-0-24.sf2", "8ca5c5b25446c00099b4a93505629fb2");
        instrumentMd5s.put("instrument-0-25.sf2", "9d1c2c37f2a0c3cef9564b1f60d700c4");
        instrumentMd5s.put("instrument-0-26.sf2", "5f36f145a98d39824bbef0a4ed79d015");
        instrumentMd5s.put("instrument-0-27.sf2", "704b450d7bea60363b602919eaef9b8b");
        instrumentMd5s.put("instrument-0-28.sf2", "143d9d54e510c556a2f25658c4f54a59");
        instrumentMd5s.put("instrument-0-29.sf2", "e095ad8198184c83d63cef3702251480");
        instrumentMd5s.put("instrument-0-3.sf2", "75a6a9aa04b6084dea7a1c8eb4d5806b");
        instrumentMd5s.put("instrument-0-30.sf2", "73fac7c93ae8599372cac466f9d96e82");
        instrumentMd5s.put("instrument-0-31.sf2", "ca1a0db4d9a81dc537483441701b69f3");
        instrumentMd5s.put("instrument-0-32.sf2", "d89ace9e3fecd56a574fa8c362e9e6ce");
        instrumentMd5s.put("instrument-0-33.sf2", "328625f3dd432e7646a0024ba5330dd3");
        instrumentMd5s.put("instrument-0-34.sf2", "664d4b43e1c5249ec9dfafe2a7f96318");
        instrumentMd5s.put("instrument-0-35.sf2", "729527ec81b5a1298950663d7909ef51");
        instrumentMd5s.put("instrument-0-36.sf2", "88190e4e2ad3e73c000ac26924416b99");
        instrumentMd5s.put("instrument-0-37.sf2", "486a9836c21ceb86814fef36b0f8b172");
        instrumentMd5s.put("instrument-0-38.sf2", "81a485ecd6cc6305c577661a05e12673");
        instrumentMd5s.put("instrument-0-39.sf2", "94c36e20ad2195030f10bdbd9b204808");
        instrumentMd5s.put("instrument-0-4.sf2", "3764d00bd7345f00842f539ca0e4ee1f");
        instrumentMd5s.put("instrument-0-40.sf2", "61f26d5d9559333a71c0e85a1676d6b1");
        instrumentMd5s.put("instrument-0-41.sf2", "23aa5a4e84e39dbb7cd6d4065b40463d");
        instrumentMd5s.put("instrument-0-42.sf2", "86f1143efc9a009d39fb4705afc4fa20");
        instrumentMd5s.put("instrument-0-43.sf2", "0081ff3bab0d2e6e3ffb8faea81dfbc3");
        instrumentMd5s.put("instrument-0-44.sf2", "47184c5b1ce101cc028c26bb2f61bd03");
        instrumentMd5s.put("instrument-0-45.sf2", "988bdc3dd10d7692e9d7304c89a466af");
        instrumentMd5s.put("instrument-0-46.sf2", "a62a6423045688d0139dcf661741b9ee");
        instrumentMd5s.put("instrument-0-47.sf2", "2236e811e00b1bf24a64fe0706d4d516");
        instrumentMd5s.put("instrument-0-48.sf2", "5a38da5d8cbc54875e458a2494c22af1");
        instrumentMd5s.put("instrument-0-49.sf2", "47d3cd4abc7bc079e76ab619cfc7b101");
        instrumentMd5s.put("instrument-0-5.sf2", "777db6ca869dad1b8cafdba083d40b8d");
        instrumentMd5s.put("instrument-0-50.sf2", "f2112cf2048523622744abaa6070ba4b");
        instrumentMd5s.put("instrument-0-51.sf2", "4560e1f565dcc026b077e514b09b638d");
        instrumentMd5s.put("instrument-0-52.sf2", "37e17c6d03d1464c7c54a0df1ee99056");
        instrumentMd5s.put("instrument-0-53.sf2", "fd82e51215d4464f292ffddc8d1ac6ed");
        instrumentMd5s.put("instrument-0-54.sf2", "32cc2ee1682003ba1797d07ce0625ad9");
        instrumentMd5s.put("instrument-0-55.sf2", "12a89c1db98d7e32bda3e264149c67f8");
        instrumentMd5s.put("instrument-0-56.sf2", "0eccd56ab6b9bcbcd3034b37a6669827");
        instrumentMd5s.put("instrument-0-57.sf2", "9981d908897b93a5f43284a3071774e7");
        instrumentMd5s.put("instrument-0-58.sf2", "cb98eb2f5b0abdd1239fff7bce3db80f");
        instrumentMd5s.put("instrument-0-59.sf2", "8f0e373670de16618e4d0a17aa2f4156");
        instrumentMd5s.put("instrument-0-6.sf2", "77786b1b0c2f7f87df3167aeeeb2272e");
        instrumentMd5s.put("instrument-0-60.sf2", "81bf076dc2d833993ed8356328bd30bc");
        instrumentMd5s.put("instrument-0-61.sf2", "ac08d1da57c1f4e2c2b343b1d77d566b");
        instrumentMd5s.put("instrument-0-62.sf2", "d0191b544173cdbdba473d59faaa6085");
        instrumentMd5s.put("instrument-0-63.sf2", "f1337456b96e800b84b8c56f7a6bef12");
        instrumentMd5s.put("instrument-0-64.sf2", "6f80b31c771280022dca5fec0f3dfc23");
        instrumentMd5s.put("instrument-0-65.sf2", "a3cd20917e4133648cc316612e696d1e");
        instrumentMd5s.put("instrument-0-66.sf2", "35de3aa1db97a977e025906b7d1e7628");
        instrumentMd5s.put("instrument-0-67.sf2", "8fa9fe1303f793037a72d754052bf3aa");
        instrumentMd5s.put("instrument-0-68.sf2", "a9a852864f114fc552f420855fc06609");
        instrumentMd5s.put("instrument-0-69.sf2", "67f37b57685bee8de5f0ca45ef87edcb");
        instrumentMd5s.put("instrument-0-7.sf2", "6a36116e29c17da8eaeb6a92a473b81d");
        instrumentMd5s.put("instrument-0-70.sf2", "e42e6e01bfd96aceb5ac6ed1dc6554d7");
        instrumentMd5s.put("instrument-0-71.sf2", "0d61e89cad30907d98b938373aa9d176");
        instrumentMd5s.put("instrument-0-72.sf2", "b8e67b05ae3f183a35d8e395d52b6f91");
        instrumentMd5s.put("instrument-0-73.sf2", "35276eab84494f1361fddf52f2a5190e");
        instrumentMd5s.put("instrument-0-74.sf2", "19f093b11361de9ed544a913ada0d478");
        instrumentMd5s.put("instrument-0-75.sf2", "ca89b540d917c044ff2879faa4e0d84a");
        instrumentMd5s.put("instrument-0-76.sf2", "05da23a16bd0f1f8f2e9c79e85d67863");
        instrumentMd5s.put("instrument-0-77.sf2", "bf90f58f6a49f391e4940ef02de7c529");
        instrumentMd5s.put("instrument-0-78.sf2", "d4bbdfadd9b35113f0a7a8ae7b993f70");
        instrumentMd5s.put("instrument-0-79.sf2", "859558f7d58749ebb84d23ec73c0a958");
        instrumentMd5s.put("instrument-0-8.sf2", "215cf91c99a49195e8935d43a03bddd4");
        instrumentMd5s.put("instrument-0-80.sf2", "153ce58bf1e0825a46d118df9269c8f8");
        instrumentMd5s.put("instrument-0-81.sf2", "5883952dbc472e5d9252dddb59c02bfb");
        instrumentMd5s.put("instrument-0-82.sf2", "08838f82a7955a5d128443f41ea28019");
        instrumentMd5s.put("instrument-0-83.sf2", "d70770008dde725dfea89659387f4cf2");
        instrumentMd5s.put("instrument-0-84.sf2", "f49faee4f6dae9d5346de1e0e6e4f7b2");
        instrumentMd5s.put("instrument-0-85.sf2", "ba9fd98a2d57bfdf8b9d3135adb48350");
        instrumentMd5s.put("instrument-0-86.sf2", "904ed9215d221f019337c0b0a6a8b879");
        instrumentMd5s.put("instrument-0-87.sf2", "0c8daf250e5828f587cbec1df50e4e20");
        instrumentMd5s.put("instrument-0-88.sf2", "371d02ca3f0191babba4b445b303ce37");
        instrumentMd5s.put("instrument-0-89.sf2", "668ee1c2f33cf7b19e0dafc12d08b153");
        instrumentMd5s.put("instrument-0-9.sf2", "faa68ba659fd9fe1dc2cadf08d940a1d");
        instrumentMd5s.put("instrument-0-90.sf2", "04ff2a5d5a319266b9b5290222b8a870");
        instrumentMd5s.put("instrument-0-91.sf2", "48daa4d5ef7483fb736c2437e392d902");
        instrumentMd5s.put("instrument-0-92.sf2", "32afa4e53f1b9d651bbb0524b3d05447");
        instrumentMd5s.put("instrument-0-93.sf2", "0399adfd95d22e8b44f988ca1e5e157f");
        instrumentMd5s.put("instrument-0-94.sf2", "06ce84ef4388394dae38136e9980ada1");
        instrumentMd5s.put("instrument-0-95.sf2", "a22582cc34eba950761750ba89b79a33");
        instrumentMd5s.put("instrument-0-96.sf2", "194fceea2588a0bdeceddb0e47895643");
        instrumentMd5s.put("instrument-0-97.sf2", "be62a70e634492a1089a889e870881de");
        instrumentMd5s.put("instrument-0-98.sf2", "ef4462a7a26f3bf2c5b295afaa8cf95c");
        instrumentMd5s.put("instrument-0-99.sf2", "524a1d3c47e8bbf376edd6ae9dfcf2e2");
        // The only bank-128 entry; downloadForActions requests this file for every track, whatever
        // its channels hold.
        instrumentMd5s.put("instrument-128-0.sf2", "86d414d60a9d40cae418c8d288dd265d");
    }

    /**
     *  下载乐器文件
     */
    public static final void downloadForActions(ActionTrack track) {
        // The channel iterator is walked once; repeated instrument numbers are filtered by
        // processSet below.
        Iterator<Channel> iterator = track.getChannels();

        // Holds the instrument numbers already passed to downloadInstrument during this call only,
        // so a number shared by several channels is fetched or checked once. Nothing carries over
        // between calls; on a later call, downloadInstrument's own file-exists check stops a
        // second download.
        HashSet<Integer> processSet = new HashSet<>();
        // Requested before the channel loop and unconditionally, so it happens even when the track
        // has no channels.
        downloadInstrument("instrument-128-0.sf2");
        while (iterator.hasNext()) {
            short channelNum = iterator.next().getInstrument();
            // A channel with instrument 25 maps to instrument-0-25.sf2; a negative short such as
            // -1 gives instrument-0--1.sf2, which has no table entry.
            String instrumentName = "instrument-0-" + channelNum + ".sf2";
            // The short is widened to int so it matches the Integer elements; passing the short
            // directly would box it to a Short, which never equals an Integer. Tracing instruments
            // 0, 25, 0: the set grows to {0, 25}, downloads run for instrument-0-0 and
            // instrument-0-25, and the third channel only logs.
            if (!processSet.contains((int) channelNum)) {
                Logger.log("TAG_DOWNLOAD", className + "->processAction 下载" + instrumentName);
                processSet.add((int) channelNum);
                downloadInstrument(instrumentName);
            } else {
                Logger.log("TAG_DOWNLOAD", className + "->processAction 已经下载过" + instrumentName);
            }
        }
    }

    /**
     * Returns nothing and lets no exception escape: failures are logged and the file is removed. A
     * caller can tell whether an instrument is usable only by checking the cache file afterwards.
     */
    public static final void downloadInstrument(String instrumentName) {
        // The directory string and the name are joined without a separator, so
        // getInstrumentCacheDir must already end with one.
        String path = ScoreEngine.getInstance().getInstrumentCacheDir() + instrumentName;
        File file = new File(path);
        // An existing file is checked but never downloaded again in this call. On a mismatch it is
        // deleted and the method still returns, so a fresh copy arrives only on the next call for
        // the same name.
        if (file.exists()) {
            String md5OfPre = DrawUtils.fileMd5(file);
            // getMd5 may return null, and equals(null) is false, so a cached file with no table
            // entry is deleted.
            if (md5OfPre.equals(getMd5(instrumentName))) {
                Logger.log("TAG_DOWNLOAD", className + "->processAction md5教研通过");
            } else {
                file.delete();
                Logger.log("TAG_DOWNLOAD", className + "->processAction md5教研失败，已删除");
            }
            Logger.log("TAG_DOWNLOAD", className + "->processAction 文件已经存在，file = " + file.getAbsolutePath());
            return;
        }
        String url = BASE_URL + instrumentName;
        Logger.log("TAG_DOWNLOAD", className + "->processAction 文件不存在，下载开始 url = " + url);
        OutputStream fop = null;
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            // openConnection does not send the request yet; getInputStream does, and it throws for
            // a failed connection or an HTTP error status, which lands in the catch below.
            connection = (HttpURLConnection) new URL(url).openConnection();
            in = connection.getInputStream();
            FileHelper.prepareFile(path);
            fop = new FileOutputStream(file);
            // Copies in 4096-byte chunks. With a non-empty buffer, read returns at least one byte
            // or -1 at end of stream, so the > 0 test ends the loop only at end of stream.
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = in.read(buffer, 0, buffer.length)) > 0) {
                fop.write(buffer, 0, bytesRead);
            }
            // The stream is flushed, closed and set to null before hashing, so the whole file is
            // on disk when it is read back and the finally block does not close it a second time.
            fop.flush();
            fop.close();
            fop = null;
            String expectedMd5 = getMd5(instrumentName);
            // A name with no table entry fails here as well, so a downloaded file is kept only
            // when it matches a known digest.
            if (expectedMd5 == null || !expectedMd5.equals(DrawUtils.fileMd5(file))) {
                file.delete();
                Logger.log("TAG_DOWNLOAD", className + "->processAction md5教研失败，已删除");
                return;
            }
            Logger.log("TAG_DOWNLOAD", className + "->processAction 下载结束");
        } catch (Exception e) {
            file.delete();
            Logger.log("TAG_DOWNLOAD", className + "->downloadInstrumentFile 异常 " + e.toString());
        } finally {
            if (fop != null) {
                try {
                    fop.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns null for any name not in the table, which downloadInstrument treats as a failed
     * check.
     */
    public static final String getMd5(String instrumentName) {
        return instrumentMd5s.get(instrumentName);
    }
}
