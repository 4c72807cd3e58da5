package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.app.UpdateInfo;
import com.velvitix.gecoair.model.app.UpdateInfoList;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.util.List;
import java.util.stream.Collectors;

/**
 * App info: the update notes of the data file for the asking system, in its language (English
 * when there are none in it).
 */
final class AppInfoHandlers {

    /** update-info.json: the notes, each for one system and language. */
    static final class Notes {
        List<Note> notes;
    }

    static final class Note extends UpdateInfo {
        String osType;
        String language;
    }

    /** The request's fields, as UpdateInfoRequest keeps them to itself. */
    static final class Asked {
        String osType;
        String language;
    }

    private final Notes notes;

    AppInfoHandlers(BackendServer server) {
        notes = server.data.read("update-info.json", Notes.class);
        server.publicRoute("POST", ApiEndpoints.UPDATE_INFO, this::updateInfo);
    }

    private List<UpdateInfo> notesFor(String osType, String language) {
        return notes.notes.stream().filter(n -> n.osType.equals(osType) && n.language.equals(language))
                .map(n -> (UpdateInfo) n).collect(Collectors.toList());
    }

    private Object updateInfo(Call call) throws ApiException {
        Asked asked = call.body(Asked.class);
        UpdateInfoList list = new UpdateInfoList();
        list.whatsNewItemList = notesFor(asked.osType, asked.language);
        if (list.whatsNewItemList.isEmpty()) {
            list.whatsNewItemList = notesFor(asked.osType, "en");
        }
        return list;
    }
}
