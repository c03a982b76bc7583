// Stand-in for ARouter's launcher (see README): finds the route tables (ARouter$$Root$$*,
// ARouter$$Providers$$*, ARouter$$Interceptors$$*) on the class path instead of in a dex file,
// runs the interceptors in priority order, and starts, creates or returns the destination.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final String ROUTES = "com.alibaba.android.arouter.routes";
    private static volatile ARouter instance;
    private static volatile boolean initialized;
    private static Context context;

    /** Group name to the group tables of every module that has routes in it. */
    private final Map<String, List<Class<? extends IRouteGroup>>> groupsIndex = new HashMap<>();
    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Map<String, RouteMeta> providersIndex = new HashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private final TreeMap<Integer, Class<? extends IInterceptor>> interceptorsIndex = new TreeMap<>();
    private final List<IInterceptor> interceptors = new ArrayList<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        if (instance == null) {
            synchronized (ARouter.class) {
                if (instance == null) {
                    instance = new ARouter();
                }
            }
        }
        return instance;
    }

    public static synchronized void init(Application application) {
        context = application;
        if (initialized) {
            return;
        }
        getInstance().loadTables();
        initialized = true;
        for (Class<? extends IInterceptor> type : getInstance().interceptorsIndex.values()) {
            try {
                IInterceptor interceptor = type.newInstance();
                interceptor.init(application);
                getInstance().interceptors.add(interceptor);
            } catch (Exception e) {
                Log.e(TAG, "Interceptor " + type.getName() + " could not be created", e);
            }
        }
    }

    public static void openDebug() {
    }

    public static void openLog() {
    }

    private void loadTables() {
        for (String name : routeTableClasses()) {
            try {
                Object table = Class.forName(ROUTES + "." + name).newInstance();
                if (table instanceof IRouteRoot) {
                    Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                    ((IRouteRoot) table).loadInto(groups);
                    for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                        List<Class<? extends IRouteGroup>> list = groupsIndex.get(group.getKey());
                        if (list == null) {
                            list = new ArrayList<>();
                            groupsIndex.put(group.getKey(), list);
                        }
                        list.add(group.getValue());
                    }
                } else if (table instanceof IProviderGroup) {
                    ((IProviderGroup) table).loadInto(providersIndex);
                } else if (table instanceof IInterceptorGroup) {
                    ((IInterceptorGroup) table).loadInto(interceptorsIndex);
                }
            } catch (Exception e) {
                Log.e(TAG, "Route table " + name + " could not be loaded", e);
            }
        }
    }

    /** Names of the Root, Providers and Interceptors tables in the routes package. */
    private static List<String> routeTableClasses() {
        List<String> names = new ArrayList<>();
        String dir = ROUTES.replace('.', '/');
        try {
            Enumeration<URL> urls = ARouter.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    if (files != null) {
                        for (String file : files) {
                            addTable(names, file);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(dir + "/") && entry.indexOf('/', dir.length() + 1) < 0) {
                            addTable(names, entry.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Route tables could not be listed", e);
        }
        return names;
    }

    private static void addTable(List<String> names, String file) {
        if (!file.endsWith(".class")) {
            return;
        }
        String name = file.substring(0, file.length() - ".class".length());
        if ((name.startsWith("ARouter$$Root$$") || name.startsWith("ARouter$$Providers$$")
                || name.startsWith("ARouter$$Interceptors$$")) && !names.contains(name)) {
            names.add(name);
        }
    }

    public Postcard build(String path) {
        return new Postcard(path, extractGroup(path));
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri.getPath(), extractGroup(uri.getPath()), uri);
    }

    private static String extractGroup(String path) {
        if (path == null || !path.startsWith("/")) {
            return "";
        }
        int end = path.indexOf('/', 1);
        return end < 0 ? "" : path.substring(1, end);
    }

    public void inject(Object target) {
        inject(target, target.getClass().getClassLoader());
    }

    public void inject(Object target, ClassLoader classLoader) {
        try {
            ISyringe syringe = (ISyringe) Class.forName(target.getClass().getName() + "$$ARouter$$Autowired", true,
                    classLoader == null ? ARouter.class.getClassLoader() : classLoader).newInstance();
            syringe.inject(target);
        } catch (ClassNotFoundException e) {
            // No @Autowired field in this class.
        } catch (Exception e) {
            Log.e(TAG, "Injection failed for " + target.getClass().getName(), e);
        }
    }

    /** The provider registered for the given interface (or class), created once. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        synchronized (this) {
            IProvider cached = providers.get(service);
            if (cached != null) {
                return (T) cached;
            }
            RouteMeta meta = providersIndex.get(service.getName());
            if (meta == null) {
                return null;
            }
            IProvider provider = createProvider(meta.getDestination());
            if (provider != null) {
                providers.put(service, provider);
            }
            return (T) provider;
        }
    }

    private IProvider createProvider(Class<?> type) {
        for (IProvider provider : providers.values()) {
            if (provider.getClass() == type) {
                return provider;
            }
        }
        try {
            IProvider provider = (IProvider) type.newInstance();
            provider.init(context);
            return provider;
        } catch (Exception e) {
            Log.e(TAG, "Provider " + type.getName() + " could not be created", e);
            return null;
        }
    }

    /** Looks the route up in the tables; false when no table has it. */
    private synchronized boolean complete(Postcard postcard) {
        RouteMeta meta = routes.get(postcard.getPath());
        if (meta == null) {
            List<Class<? extends IRouteGroup>> groups = groupsIndex.remove(postcard.getGroup());
            if (groups == null) {
                return false;
            }
            for (Class<? extends IRouteGroup> group : groups) {
                try {
                    group.newInstance().loadInto(routes);
                } catch (Exception e) {
                    Log.e(TAG, "Group " + group.getName() + " could not be loaded", e);
                }
            }
            meta = routes.get(postcard.getPath());
            if (meta == null) {
                return false;
            }
        }
        postcard.setMeta(meta);
        Uri uri = postcard.getUri();
        if (uri != null && meta.getParamsType() != null) {
            for (Map.Entry<String, ParamInfo> param : meta.getParamsType().entrySet()) {
                String value = uri.getQueryParameter(param.getKey());
                if (value != null) {
                    putTyped(postcard.getExtras(), param.getKey(), param.getValue().getType(), value);
                }
            }
        }
        if (meta.getType() == RouteType.PROVIDER) {
            postcard.setProvider(createProvider(meta.getDestination()));
            postcard.greenChannel();
        } else if (meta.getType() == RouteType.FRAGMENT) {
            postcard.greenChannel();
        }
        return true;
    }

    private static void putTyped(Bundle bundle, String key, int type, String value) {
        try {
            switch (type) {
                case 0: bundle.putBoolean(key, Boolean.parseBoolean(value)); break;
                case 1: bundle.putByte(key, Byte.parseByte(value)); break;
                case 2: bundle.putShort(key, Short.parseShort(value)); break;
                case 3: bundle.putInt(key, Integer.parseInt(value)); break;
                case 4: bundle.putLong(key, Long.parseLong(value)); break;
                case 5: bundle.putChar(key, value.isEmpty() ? 0 : value.charAt(0)); break;
                case 6: bundle.putFloat(key, Float.parseFloat(value)); break;
                case 7: bundle.putDouble(key, Double.parseDouble(value)); break;
                default: bundle.putString(key, value);
            }
        } catch (NumberFormatException e) {
            bundle.putString(key, value);
        }
    }

    /**
     * The app's addition: resolves the postcard as navigation does but opens nothing. An unknown
     * route gives onLost, a required parameter the uri does not carry gives onLostParams (with its
     * name), anything else onFound.
     */
    public void find(Context context, Postcard postcard, NavigationCallback callback) {
        if (!complete(postcard)) {
            callback.onLost(postcard);
            return;
        }
        Map<String, ParamInfo> params = postcard.getParamsType();
        if (params != null) {
            for (Map.Entry<String, ParamInfo> param : params.entrySet()) {
                if (param.getValue().isRequired() && !postcard.getExtras().containsKey(param.getKey())) {
                    callback.onLostParams(postcard, param.getKey());
                    return;
                }
            }
        }
        callback.onFound(postcard);
    }

    /** The app's addition: the Intent that navigation would start, or null for an unknown route. */
    public Intent buildIntent(Context context, Postcard postcard) {
        if (!complete(postcard) || postcard.getType() != RouteType.ACTIVITY) {
            return null;
        }
        Context ctx = context == null ? ARouter.context : context;
        Intent intent = new Intent(ctx, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            intent.setFlags(postcard.getFlags());
        }
        return intent;
    }

    public Object navigation(final Context context, final Postcard postcard, final int requestCode,
                             final NavigationCallback callback) {
        if (!complete(postcard)) {
            Log.w(TAG, "There is no route matched the path [" + postcard.getPath() + "]");
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        if (callback != null) {
            callback.onFound(postcard);
        }
        if (postcard.isGreenChannel()) {
            return arrive(context, postcard, requestCode, callback);
        }
        final Object[] result = new Object[1];
        runInterceptors(0, postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard card) {
                result[0] = arrive(context, card, requestCode, callback);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                if (callback != null) {
                    callback.onInterrupt(postcard);
                }
            }
        });
        return result[0];
    }

    private void runInterceptors(final int index, Postcard postcard, final InterceptorCallback done) {
        if (index >= interceptors.size()) {
            done.onContinue(postcard);
            return;
        }
        interceptors.get(index).process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard card) {
                runInterceptors(index + 1, card, done);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                done.onInterrupt(exception);
            }
        });
    }

    private Object arrive(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        Context ctx = context == null ? ARouter.context : context;
        Object result = null;
        switch (postcard.getType()) {
            case ACTIVITY:
                Intent intent = buildIntent(ctx, postcard);
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (requestCode >= 0 && ctx instanceof Activity) {
                    ((Activity) ctx).startActivityForResult(intent, requestCode);
                } else {
                    ctx.startActivity(intent);
                }
                if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && ctx instanceof Activity) {
                    ((Activity) ctx).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
                break;
            case PROVIDER:
                result = postcard.getProvider();
                break;
            case FRAGMENT:
                try {
                    Object fragment = postcard.getDestination().newInstance();
                    if (fragment instanceof Fragment) {
                        ((Fragment) fragment).setArguments(postcard.getExtras());
                    } else if (fragment instanceof android.support.v4.app.Fragment) {
                        ((android.support.v4.app.Fragment) fragment).setArguments(postcard.getExtras());
                    }
                    result = fragment;
                } catch (Exception e) {
                    Log.e(TAG, "Fragment " + postcard.getPath() + " could not be created", e);
                }
                break;
            default:
                return null;
        }
        if (callback != null) {
            callback.onArrival(postcard);
        }
        return result;
    }
}
