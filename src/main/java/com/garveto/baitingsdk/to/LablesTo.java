package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.o.ChoiceItem;

import java.util.List;

/**
 * Reply of GET api/labels and GET api/book_vip/labels: the labels (categories).
 */
public class LablesTo {
    public List<ChoiceItem> labels;
}
