package com.garveto.baitingsdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garveto.baitingsdk.BaiTingSDK;
import com.garveto.baitingsdk.download.db.DownloadDBManager;
import com.garveto.baitingsdk.download.db.entity.BookTabEntity;
import com.garveto.baitingsdk.download.db.entity.SectionTabEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lookups PlayManager makes before playing: a downloaded section by its id, a downloaded book by its id. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDBManagerTest {

    @Test
    public void downloadedSectionsAndBooksAreFoundByTheirIds() {
        BaiTingSDK.init(RuntimeEnvironment.getApplication(), "zhs");
        SectionTabEntity section = new SectionTabEntity();
        section.setSectionID(901);
        section.setBookID(90);
        section.setTitle("第一回");
        section.setLocPath("/data/sections/901.enc");
        section.setSecKey("00112233445566778899aabbccddeeff");
        DownloadDBManager.INSTANCE.replaceSectionTabEntity(section);
        BookTabEntity book = new BookTabEntity();
        book.setBookID(90);
        book.setTitle("西游记");
        book.setCover("/data/covers/90.png");
        DownloadDBManager.INSTANCE.replaceBookTabEntity(book);

        SectionTabEntity found = DownloadDBManager.INSTANCE.getSectionTabEntity(901);
        assertEquals("/data/sections/901.enc", found.getLocPath());
        assertEquals("00112233445566778899aabbccddeeff", found.getSecKey());
        assertEquals(90, found.getBookID());
        assertEquals("/data/covers/90.png", DownloadDBManager.INSTANCE.getBookTabEntity(90).getCover());

        assertNull(DownloadDBManager.INSTANCE.getSectionTabEntity(902));
        assertNull(DownloadDBManager.INSTANCE.getBookTabEntity(91));
    }
}
