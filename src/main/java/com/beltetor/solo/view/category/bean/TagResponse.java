package com.beltetor.solo.view.category.bean;

import java.io.Serializable;

public class TagResponse implements Serializable {
}
