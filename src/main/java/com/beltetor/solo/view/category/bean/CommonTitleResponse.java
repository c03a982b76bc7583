package com.beltetor.solo.view.category.bean;

import java.io.Serializable;

public class CommonTitleResponse implements Serializable {
}
