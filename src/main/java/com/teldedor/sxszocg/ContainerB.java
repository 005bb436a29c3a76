/*
 * Keeps a private ArrayList of strings and exposes it through size, isEmpty, contains, toArray and
 * clear, where clear records its change in modCount. Around that wrapper are plain fields (name,
 * cookies, start, home) with small accessors, plus four inner classes that each hold their own
 * counter or flag. FourClass alone reaches back into the outer object, reading start.
 */
package com.teldedor.sxszocg;

import java.util.ArrayList;

public class ContainerB {
    int name = 1;
    int[] cookies=new int[4];
    boolean start=true;
    String home="hold";

    public ContainerB(){
        // The two literals differ, so this branch never runs and name stays at 1.
        if("hold".equals("str")){
            name = 2;
        }
    }

    class FourClass {
        boolean goEat=false;
        public FourClass(){
            goEat=goEat&true;
        }

        public void clean(){
            goEat=true;
        }
        public int study(){
            // Toggles goEat and returns 1 when it is now true, 0 otherwise; the first call after
            // construction returns 1.
            goEat=!goEat;
            return (goEat?1:0);
        }
        public boolean test(){
            return start;
        }
    }
    class ThreeClass{
        String home;
        int questNum = 3;
        public ThreeClass(){
            questNum=3*10;
        }
        public void clean(){
            questNum=0;
        }
        public int study(){
            return ++questNum;
        }
        public boolean compare(){
            // Multiplying by 10 always gives an even int, overflow included, so the comparison
            // with 1 is false for any questNum.
            return questNum*10==1;
        }
    }
    class TwoClass {
        String home;
        int questNum = 3;
        public TwoClass(){
            questNum=3*10;
        }
        private void equal(){
            if (questNum == 10){
            }
        }
        private int plus(){
            return ++questNum;
        }
        private int minus(){
            --questNum;
            questNum = questNum-10;
            questNum = questNum*100;
            return questNum;
        }
    }
    class OneClass {
        boolean home;
        int isHere = 0;

        public OneClass(){
            isHere=isHere-1;
        }
        private int isEqual(){
            if(home){
                return isHere;
            }
            return isHere+10;
        }
        private boolean start(){
            return true;
        }
    }

    private ArrayList<String> list = new ArrayList<String>();
    int modCount;
    int extra0;
    int extra1;
    int extra2;
    int extra3;
    int extra4;
    int extra5;
    int extra6;
    int extra7;
    int extra8;
    int extra9;
    int extra10;
    int extra11;

    public int size(){
        return this.list.size();
    }

    public boolean isEmpty(){
        return this.list.isEmpty();
    }

    public boolean contains(Object o){
        return this.list.contains(o);
    }

    public Object[] toArray(){
        return this.list.toArray();
    }

    public <T> T[] toArray(T[] os){
        return this.list.toArray(os);
    }

    public void clear(){
        try {
            // The count is bumped first and rolled back in the catch, so it changes only when the
            // list was actually cleared.
            ++this.modCount;
            this.list.clear();
        } catch (Exception e) {
            --this.modCount;
            throw e;
        }
    }

    public boolean compare(){
        boolean name = false;
        return name;
    }

    public void bag(){
    }

    public int add(){
        // Reads name without changing it, so with the default of 1 this returns 2 and minus
        // returns 0.
        return name+1;
    }

    public int minus(){
        return name-1;
    }

    public String fire(){
        return home;
    }

    public boolean enough(){
        this.cookies[0]=1;
        return true;
    }

    public boolean end(){
        this.cookies[0]=2;
        return true;
    }
}
