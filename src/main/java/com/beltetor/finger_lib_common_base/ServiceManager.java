/*
 * Process-wide holder for the account and router services, created lazily with double-checked
 * locking on a volatile field so one instance is published. While a service is unset, or after it
 * is set to null, its getter returns a new default implementation on every call without storing
 * it. A getter therefore never returns null.
 */
package com.beltetor.finger_lib_common_base;

import com.beltetor.finger_lib_common_base.account.service.AccountService;
import com.beltetor.finger_lib_common_base.account.service.DefaultAccountService;
import com.beltetor.finger_lib_common_base.account.service.DefaultRouterService;
import com.beltetor.finger_lib_common_base.account.service.RouterService;

public class ServiceManager {
    private static volatile ServiceManager instance;
    private AccountService accountService;
    private RouterService routerService;

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    public AccountService getAccountService() {
        if (accountService == null) {
            return new DefaultAccountService();
        }
        return accountService;
    }

    public void setAccountService(AccountService accountService) {
        this.accountService = accountService;
    }

    public RouterService getRouterService() {
        if (routerService == null) {
            return new DefaultRouterService();
        }
        return routerService;
    }

    public void setRouterService(RouterService routerService) {
        this.routerService = routerService;
    }
}
