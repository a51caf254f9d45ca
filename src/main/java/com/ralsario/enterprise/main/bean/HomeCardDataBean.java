/*
 * Holds the home card data as two lists of small text pairs, read as they are set.
 */
package com.ralsario.enterprise.main.bean;

import java.util.List;

/**
 * The home cards: today's three figures (number and text each) and the orders of the week.
 */
public class HomeCardDataBean {
    /**
     * Null when not set; each item pairs a figure with its label.
     */
    private List<TodayOrdersBean> todayOrders;
    private List<WeekOrdersBean> weekOrders;

    public List<TodayOrdersBean> getTodayOrders() {
        return todayOrders;
    }

    public void setTodayOrders(List<TodayOrdersBean> todayOrders) {
        this.todayOrders = todayOrders;
    }

    public List<WeekOrdersBean> getWeekOrders() {
        return weekOrders;
    }

    public void setWeekOrders(List<WeekOrdersBean> weekOrders) {
        this.weekOrders = weekOrders;
    }

    public static class TodayOrdersBean {
        /**
         * Text, not a number, so a caller that adds or charts it must parse it and handle null.
         */
        private String num;
        private String status;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class WeekOrdersBean {
        /**
         * Text in whatever form the answer gave; nothing here parses or orders it.
         */
        private String date;
        private String num;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
