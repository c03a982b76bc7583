package com.beltetor.solo.view.search.general.dto;

import java.io.Serializable;

public class UserVestResourcesResponse implements Serializable {
}
