/*
 * Lazily creates one shared set of four TextFile tables (task conversation, task name, task
 * description and guide conversation) for the locale chosen by Configs.sLocale; the holder class
 * defers construction until getInstance is first called.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

import com.melverio.game.global.Configs;

import java.io.File;

public class TextFileManager {
    public static class SingletonHolder {
        private static final TextFileManager _instance = new TextFileManager();
    }
    
    public static TextFileManager getInstance() {
        return SingletonHolder._instance;
    }

    private TextFile _taskConversation;

    private TextFile _taskName;

    private TextFile _taskDescription;
    
    private TextFile _guideConversation;

    private TextFileManager() {
        init();
    }

    /**
     * Locale 3 maps to ko, 2 to zh_cn and anything else to en_us; calling this again rebuilds all
     * four tables for the current locale.
     */
    public void init() {
        String localeName = "en_us";
        if(Configs.sLocale == 3){
            localeName = "ko";
        } else if(Configs.sLocale == 2){
            localeName = "zh_cn";
        }
         _taskConversation = new TextFile(localeName + File.separatorChar
         +"task_conversation_text");
         _taskName = new TextFile(localeName + File.separatorChar
         +"task_name_text");
         _taskDescription = new TextFile(localeName + File.separatorChar
         +"task_description_text");
         _guideConversation = new TextFile(localeName + File.separatorChar
         +"guide_conversation_text");
    }

    public TextFile getTaskConversation() {
        return _taskConversation;
    }

    public TextFile getTaskName() {
        return _taskName;
    }

    public TextFile getTaskDescription() {
        return _taskDescription;
    }
    
    public TextFile getGuideConversation() {
        return _guideConversation;
    }
}
