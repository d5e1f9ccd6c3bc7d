/*
 * Holds a three-level tree of inspection data. The outer bean carries three strings and a list of
 * ScoreRecListBean groups. Each group carries two counts and a list of PraListBean items, and each
 * item carries text values, a flag and an image path. Every member is a plain field with a getter
 * and setter that does no checking, copying or deriving, so callers read and write the tree
 * directly. The two nested classes implement Serializable and the outer class does not, so only
 * group and item objects can go through Java serialization.
 */
package com.zensazo.youche.moduel.auction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆检测结果
 */

public class CarDetectBean {

    private String surveyorNm;
    private String condition;
    private String surDesc;
    /**
     * Null until setScoreRecList is called. The getter returns the stored list itself, so changes
     * made to the returned list show up in this bean.
     */
    private List<ScoreRecListBean> scoreRecList;

    public String getSurveyorNm() {
        return surveyorNm;
    }

    public void setSurveyorNm(String surveyorNm) {
        this.surveyorNm = surveyorNm;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public List<ScoreRecListBean> getScoreRecList() {
        return scoreRecList;
    }

    public String getSurDesc() {
        return surDesc;
    }

    public void setSurDesc(String surDesc) {
        this.surDesc = surDesc;
    }

    public void setScoreRecList(List<ScoreRecListBean> scoreRecList) {
        this.scoreRecList = scoreRecList;
    }


    /**
     * Static nested, so instances need no enclosing CarDetectBean. It declares no
     * serialVersionUID, so the runtime computes one from the class shape, and changing its fields
     * can make older serialized forms unreadable.
     */
    public static class ScoreRecListBean implements Serializable{

        private String tmpId;
        private String praName;
        /**
         * exNum and succNum are independent ints that default to 0. Nothing keeps them consistent
         * with each other or with the size of praList.
         */
        private int exNum;
        private int succNum;
        private List<PraListBean> praList;

        public String getTmpId() {
            return tmpId;
        }

        public void setTmpId(String tmpId) {
            this.tmpId = tmpId;
        }

        public String getPraName() {
            return praName;
        }

        public void setPraName(String praName) {
            this.praName = praName;
        }

        public int getExNum() {
            return exNum;
        }

        public void setExNum(int exNum) {
            this.exNum = exNum;
        }

        public int getSuccNum() {
            return succNum;
        }

        public void setSuccNum(int succNum) {
            this.succNum = succNum;
        }

        public List<PraListBean> getPraList() {
            return praList;
        }

        public void setPraList(List<PraListBean> praList) {
            this.praList = praList;
        }

        /**
         * Leaf of the tree. It implements Serializable, which every element of a
         * ScoreRecListBean's praList must do for that group to serialize.
         */
        public static class PraListBean implements Serializable{

            private String idxNm;
            /**
             * Kept as text rather than a number, so any arithmetic on it needs parsing by the
             * caller.
             */
            private String idxScr;
            private String desc;
            /**
             * Primitive boolean, so it reads false until set; its getter uses the isSureEx form.
             */
            private boolean sureEx;
            private String errorDesc;
            private String imagePath;

            public String getIdxNm() {
                return idxNm;
            }

            public void setIdxNm(String idxNm) {
                this.idxNm = idxNm;
            }

            public String getIdxScr() {
                return idxScr;
            }

            public void setIdxScr(String idxScr) {
                this.idxScr = idxScr;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public boolean isSureEx() {
                return sureEx;
            }

            public void setSureEx(boolean sureEx) {
                this.sureEx = sureEx;
            }

            public String getErrorDesc() {
                return errorDesc;
            }

            public void setErrorDesc(String errorDesc) {
                this.errorDesc = errorDesc;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }
    }
}
