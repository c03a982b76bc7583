package com.beltetor.solo.plugin.community.free_knowledge.data.dto;

import java.io.Serializable;

public class FreeKnowledgeResponse implements Serializable {
}
