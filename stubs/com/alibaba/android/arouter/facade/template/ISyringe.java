// Stand-in for ARouter's ISyringe: the generated $$ARouter$$Autowired injectors (see README).
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
