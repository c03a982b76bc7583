package com.beltetor.uploader.util.network;

/**
 * 上传模块的服务端地址，由宿主通过 ServerUrlProvider 提供
 */
public class ServerConfig {

    public interface ServerUrlProvider {
        String getServerUrl();
    }

    private static ServerUrlProvider provider;

    public static void setProvider(ServerUrlProvider serverUrlProvider) {
        provider = serverUrlProvider;
    }

    /**
     * The provider must be set first (BaseUploadService does it in its constructor).
     */
    public static String getServerUrl() {
        return provider.getServerUrl();
    }
}
