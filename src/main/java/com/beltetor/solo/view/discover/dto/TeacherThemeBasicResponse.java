package com.beltetor.solo.view.discover.dto;

import java.io.Serializable;

public class TeacherThemeBasicResponse implements Serializable {
}
