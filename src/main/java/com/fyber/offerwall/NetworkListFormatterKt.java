/*
 * Builds a text tree of ad networks under a title: each network becomes a "Network name" node with
 * an instance id child and, unless its pricing type is 4, a pricing value child, and the rendered
 * tree is returned after a leading newline. A null or empty list yields either the title with a
 * single "None" child or an empty string, depending on showNoneIfEmpty.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.display.NetworkModel;

import collections.CollectionUtils;
import collections.EmptyLists;
import collections.ListUtils;
import tree.TextNode;

import java.util.ArrayList;
import java.util.List;

public final class NetworkListFormatterKt {
    public static final String formatNetworkList(String title, List<NetworkModel> networks, boolean showNoneIfEmpty) {
        // Null and empty lists are folded into null so one check covers both.
        List<NetworkModel> nNetworks = networks != null && !networks.isEmpty() ? networks : null;
        if (nNetworks != null) {
            StringBuilder sbAppend = new StringBuilder("\n");
            ArrayList<TextNode> networkNodes = new ArrayList<>(CollectionUtils.sizeOrDefault(nNetworks, 10));
            for (NetworkModel model : nNetworks) {
                // Sized for the at most two detail nodes a network gets.
                ArrayList<TextNode> details = new ArrayList<>(2);
                details.add(new TextNode("instance id: " + model.getInstanceId(), EmptyLists.emptyList()));
                // the pricing value is not listed for models of pricing type 4
                if (model.pricingType != 4) {
                    details.add(new TextNode("pricing value: " + model.pricingValue, EmptyLists.emptyList()));
                }
                networkNodes.add(new TextNode("Network name: " + model.getName(), details));
            }
            String network = sbAppend.append(new TextNode(title, networkNodes).render()).toString();
            if (network != null) {
                return network;
            }
        }
        if (showNoneIfEmpty) {
            return "\n" + new TextNode(title, ListUtils.singletonList(new TextNode("None", EmptyLists.emptyList()))).render();
        }
        return "";
    }
}
