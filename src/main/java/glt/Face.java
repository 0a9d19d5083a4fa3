/*
 * Runs a Swing tutor over word cards stored through JPA. Hscard rows hold a word's pict, pin,
 * meaning, graph, mark and level, Glyph rows hold glyph data, and Less and LessLink group cards
 * into lessons. Glyphs come either from clicking graph keys, which builds LIKE queries over Glyph,
 * or from typing in the dictator tab, which queries Hscard by a pin column; both paths end in
 * outputWord. A test loads testList, steps with nextTestStep, keeps answers in per-question slots
 * in checkAnswer and writes them in writeResult. Most widgets and state, with entMan, are static,
 * so static helpers work only once a Face exists.
 */
package glt;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import javax.swing.JFrame;

/**
 * metodPane - набор методических вкладок: composite, dictactor, card *
 * compositPanel - вкладка composite * graphPane - представление набора графем
 * для основного экрана набора * graphLst - список экранных графем для
 * композитора * jScrollPane1 - представление списка выборки графем для
 * экранного набора * glyphsLst - список выборки графем для экранного набора *
 * graphField - ввод графемного шаблона для выборки графем * clearGrButt -
 * начать выборку графем заново * incFont - увеличить масштабные коэффициенты *
 * decFont - уменьшить масштабные коэффициенты * markButt - метод выборки графем
 * по начертанию * rightButt - метод выборки графем по ИЕГО (минимум одно)
 * freeButt - метод выборки графем по ИЕГО (минимум одно и минимум одна) *
 * serialBtn - метод выборки графем по сериалам * fastBtn - "быстрый" режим
 * набора слов (не отображать на экране графемы, совпадающие по написанию с
 * введённым шаблоном) * shiftBtn - перейти к альтернативному набору графем
 * ("клавишам") * dictatPanel - вкладка dictator * jScrollPane2 - представление
 * выборки совпадающих с введённым текстом слов на русском языке в режиме
 * dictator * dictatWords - выборка совпадающих с введённым текстом слов на
 * русском языке в режиме dictator * inputField - ввод начальных
 * буквосочетаний для поиска слов на русском языке в режиме dictator *
 * cardPanel - вкладка card * pictFld - представление слова в картотеке *
 * pinFld - транскрипция *graphFld - графемы слова * markFld - начертание слова
 * * jScrollPane3-поле со списком уроков для слова * lessonsLst - список уроков
 * для слова * addLessonBtn - добавить слово в урок * delLessonBtn - исключить
 * слово из урока * jScrollPane9 - панель списка графем - "детей" текущей графемы
 * * childLst - список графем - "детей" текущей графемы * unitsFld - поле
 * отображения составляющей графемы * incWordsPane - панель списка включающих
 * графему слов * incWordsLst - список слов, включающих графему *positionLbl -
 * позиция графемы в слове * glyphPositionBox - список позиций графемы в слово *
 * jScrollPane5 - показ перевода слова *meanArea - перевод слова *jLabel2 - показ
 * уровня трудности *jLabel3 - label для графем *jLabel4 - label для составляющих
 * *jLabel5 - label для уровня трудности *taskPane - набор вкладок для теста,
 * полной картотеки и уроков *testPanel - вкладка для теста *totalQLbl - вывод на
 * экран количества вопросов на тест *restQLbl - вывод на экран количества
 * оставшихся для ответа вопросов *answFld - набранный на графемной клавиатуре
 * ответ *statusLbl - статус ответа: ok, wrong Answer, game over *prevItm -
 * предыдущий вопрос *nextItm - следующий вопрос *hintWordFld - слово, на
 * которое нужно ответить *hintBtn - подсказка *hintGraphsFld - графемы
 * подсказки *hintMarkFld - составляющие графемы подсказки *lessonsTestLst -
 * список выбранных для теста уроков *jScrollPane4 - пнель списка уроков *passedTestFld -
 * число ("сколько раз сдано)" *beginTestBtn - начать тест *logBtn - логи ошибок
 * и затрат времени *practiceMode - гиперреактивный тренинг-режим * randBtn -
 * случайная выборка из контингента графем урока *pictModeBtn - написать
 * графемное слово по русскому *pinModeBtn - написать графемное слово по
 * транскрипции *hintPinFld - транскрипция подсказки *singleMode - использовать
 * при наборе теста только односимвольные графемы (самая простая лексика) *
 * cancelBtn - очистить поле ответа *jScrollPane6 - панель описания ответа *
 * qwestFld - краткое описание слова, на которое требуется набрать ответ *
 * lessonsPanel - вкладка для уроков *lessonsPane - панель уроков *lessonsTbl -
 * список уроков *filterBtn - включает исключение определённых в данный момент
 * уроков из списка в полной картотеке * zeroBtn - прописать урок * wordPane -
 * панель полного списка слов *wordTbl - табица полного списка слов *newLessBtn  - создать
 * урок *delLessBtn - удалить урок *saveLessBtn - записать изменения в базу *idFld
 * - id урока *idLbl - заголовок для поля id *nameFld - наименование урока *nameLbl
 * - заголовок для наименования урока *editBtn - открыть поля карточки слова для
 * редактирования *countLbl - показ количества слов в контингенте полной
 * картотеки *searchFld - поле ввода слова для поиска в картотеке *findBtn - поиск
 * по картотеке *levelBox - выбор уровня трудности картотеки
 */
public class Face extends JFrame {

    /**
     * Creates new form Face
     */
    public Face() {
        // All widgets, queries and bindings are built here. Outside design time this also opens
        // the "GltPU" persistence unit and runs the startup queries, so constructing a Face needs
        // that unit to be reachable.
        initComponents();
    }

    /**
     * Setup runs in a fixed order. Queries and lists come first, then widgets are created, then
     * each tab is configured. prepMatrix is called once graphLst and grSelectList both exist.
     * Bindings are collected in bindingGroup and activated together near the end. Many fields
     * assigned here are static, so any Face built later replaces them for the static helpers.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // In a GUI designer no EntityManager is opened, and every list below falls back to an
        // empty list. At run time entMan is the single public static manager that every query and
        // write in this class goes through.
        entMan = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("GltPU").createEntityManager();
        grSelectQuery = java.beans.Beans.isDesignTime() ? null : entMan.createQuery("SELECT g.pict FROM Graph g ORDER BY g.pos10x10");
        // The observable wrapper lets Swing bindings follow changes to the list. Rows come in
        // pos10x10 order, and prepMatrix splits the first 100 into mainKeys and the next 100 into
        // altKeys.
        grSelectList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(grSelectQuery.getResultList());
        lessonsQuery = java.beans.Beans.isDesignTime() ? null : entMan.createQuery("select l from Less l order by l.name");
        // Full Less entities backing lessonsTbl. The new, delete and save handlers change this
        // list, and the table follows it through the binding.
        lessonsList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(lessonsQuery.getResultList());
        lessTestQuery = java.beans.Beans.isDesignTime() ? null : entMan.createQuery("select l.name from Less l order by l.name");
        // Only lesson names are loaded here. lessonsTestLst is bound to this list, so the selected
        // values are plain name strings for the test queries.
        lessTestList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(lessTestQuery.getResultList());
        selectGlyphsGroup = new javax.swing.ButtonGroup();
        showWordsGroup = new javax.swing.ButtonGroup();
        testModeGroup = new javax.swing.ButtonGroup();
        lessLinkQuery = java.beans.Beans.isDesignTime() ? null : entMan.createQuery("select ll from LessLink ll");
        lessLinkList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(lessLinkQuery.getResultList());
        hscardQuery = java.beans.Beans.isDesignTime() ? null : entMan.createQuery("SELECT h FROM Hscard h order by h.pict");
        // Cards backing wordTbl, ordered by pict. The filter, level and find handlers change its
        // contents in place, so the bound table and countLbl follow this one list instance.
        hscardList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(hscardQuery.getResultList());
        metodPane = new javax.swing.JTabbedPane();
        compositPanel = new javax.swing.JPanel();
        graphPane = new javax.swing.JScrollPane();
        graphLst = new javax.swing.JList<String>();
        jScrollPane1 = new javax.swing.JScrollPane();
        glyphsLst = new javax.swing.JList<String>();
        graphField = new javax.swing.JTextField();
        clearGrButt = new javax.swing.JButton();
        incFont = new javax.swing.JButton();
        decFont = new javax.swing.JButton();
        markButt = new javax.swing.JRadioButton();
        rightButt = new javax.swing.JRadioButton();
        freeButt = new javax.swing.JRadioButton();
        serialBtn = new javax.swing.JRadioButton();
        fastBtn = new javax.swing.JToggleButton();
        shiftBtn = new javax.swing.JButton();
        dictatPanel = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        dictatWords = new javax.swing.JTable();
        inputField = new javax.swing.JTextField();
        cardPanel = new javax.swing.JPanel();
        pictFld = new javax.swing.JTextField();
        pinFld = new javax.swing.JTextField();
        graphFld = new javax.swing.JTextField();
        markFld = new javax.swing.JTextField();
        jScrollPane3 = new javax.swing.JScrollPane();
        lessonsLst = new javax.swing.JList<String>();
        addLessonBtn = new javax.swing.JButton();
        delLessonBtn = new javax.swing.JButton();
        jScrollPane9 = new javax.swing.JScrollPane();
        childLst = new javax.swing.JList<String>();
        unitsFld = new javax.swing.JTextField();
        incWordsPane = new javax.swing.JScrollPane();
        incWordsLst = new javax.swing.JList<String>();
        positionLbl = new javax.swing.JLabel();
        glyphPositionBox = new javax.swing.JComboBox<String>();
        jScrollPane5 = new javax.swing.JScrollPane();
        meanArea = new javax.swing.JTextArea();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        taskPane = new javax.swing.JTabbedPane();
        testPanel = new javax.swing.JPanel();
        totalQLbl = new javax.swing.JLabel();
        restQLbl = new javax.swing.JLabel();
        answFld = new javax.swing.JTextField();
        statusLbl = new javax.swing.JLabel();
        prevItm = new javax.swing.JButton();
        nextItm = new javax.swing.JButton();
        hintWordFld = new javax.swing.JTextField();
        hintBtn = new javax.swing.JButton();
        hintGraphsFld = new javax.swing.JTextField();
        hintMarkFld = new javax.swing.JTextField();
        jScrollPane4 = new javax.swing.JScrollPane();
        lessonsTestLst = new javax.swing.JList<Object>();
        passedTestFld = new javax.swing.JTextField();
        beginTestBtn = new javax.swing.JButton();
        logBtn = new javax.swing.JButton();
        practiceMode = new javax.swing.JCheckBox();
        randBtn = new javax.swing.JButton();
        pictModeBtn = new javax.swing.JRadioButton();
        pinModeBtn = new javax.swing.JRadioButton();
        meanModeBtn = new javax.swing.JRadioButton();
        hintPinFld = new javax.swing.JTextField();
        singleMode = new javax.swing.JCheckBox();
        cancelBtn = new javax.swing.JButton();
        jScrollPane6 = new javax.swing.JScrollPane();
        qwestFld = new javax.swing.JTextArea();
        lessonsPanel = new javax.swing.JPanel();
        lessonsPane = new javax.swing.JScrollPane();
        lessonsTbl = new javax.swing.JTable();
        filterBtn = new javax.swing.JToggleButton();
        zeroBtn = new javax.swing.JButton();
        wordPane = new javax.swing.JScrollPane();
        wordTbl = new javax.swing.JTable();
        newLessBtn = new javax.swing.JButton();
        delLessBtn = new javax.swing.JButton();
        saveLessBtn = new javax.swing.JButton();
        idFld = new javax.swing.JTextField();
        idLbl = new javax.swing.JLabel();
        nameFld = new javax.swing.JTextField();
        nameLbl = new javax.swing.JLabel();
        editBtn = new javax.swing.JButton();
        countLbl = new javax.swing.JLabel();
        searchFld = new javax.swing.JTextField();
        findBtn = new javax.swing.JButton();
        levelBox = new javax.swing.JComboBox<String>();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("HSK Words Tutor");

        metodPane.setMinimumSize(new java.awt.Dimension(25, 25));

        compositPanel.setPreferredSize(new java.awt.Dimension(380, 532));

        // Shows the graph key grid. A click appends a key to the pattern in graphField, and
        // releasing Space or Ctrl takes the first candidate.
        graphLst.setFont(new java.awt.Font("Palladium", 0, 24)); // NOI18N
        graphLst.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // With HORIZONTAL_WRAP and ten visible rows, the 100 keys of one key set wrap into a grid
        // instead of a single column.
        graphLst.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        graphLst.setVisibleRowCount(10);
        graphLst.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                graphLstMouseClicked(evt);
            }
        });
        // Key press and key release work as a pair. The press handles Shift and Space, and the
        // release restores the main keys and picks the first candidate.
        graphLst.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                graphLstKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                graphLstKeyReleased(evt);
            }
        });
        graphPane.setViewportView(graphLst);

        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(90, 260));
        jScrollPane1.setRequestFocusEnabled(false);

        glyphsLst.setFont(new java.awt.Font("Palladium", 0, 24)); // NOI18N
        glyphsLst.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        glyphsLst.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        // A row count of -1 lets the candidate glyphs wrap to fill the width of the narrow scroll
        // pane.
        glyphsLst.setVisibleRowCount(-1);
        glyphsLst.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                glyphsLstMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(glyphsLst);

        graphField.setFont(new java.awt.Font("Palladium", 0, 24)); // NOI18N
        graphField.setPreferredSize(new java.awt.Dimension(40, 100));

        clearGrButt.setText("Clear");
        clearGrButt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearGrButtActionPerformed(evt);
            }
        });

        incFont.setFont(new java.awt.Font("DejaVu Sans Condensed", 0, 10)); // NOI18N
        incFont.setText("+");
        incFont.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        incFont.setMaximumSize(new java.awt.Dimension(29, 29));
        incFont.setMinimumSize(new java.awt.Dimension(29, 29));
        incFont.setName(""); // NOI18N
        incFont.setPreferredSize(new java.awt.Dimension(29, 29));
        incFont.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                incFontActionPerformed(evt);
            }
        });

        decFont.setFont(new java.awt.Font("DejaVu Sans Condensed", 0, 10)); // NOI18N
        decFont.setText("-");
        decFont.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        decFont.setMaximumSize(new java.awt.Dimension(29, 29));
        decFont.setMinimumSize(new java.awt.Dimension(29, 29));
        decFont.setPreferredSize(new java.awt.Dimension(29, 29));
        decFont.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                decFontActionPerformed(evt);
            }
        });

        selectGlyphsGroup.add(markButt);
        markButt.setSelected(true);
        markButt.setText("mark");
        markButt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                markButtActionPerformed(evt);
            }
        });

        selectGlyphsGroup.add(rightButt);
        rightButt.setText("fsl");
        rightButt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rightButtActionPerformed(evt);
            }
        });

        selectGlyphsGroup.add(freeButt);
        freeButt.setText("free");
        freeButt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                freeButtActionPerformed(evt);
            }
        });

        selectGlyphsGroup.add(serialBtn);
        serialBtn.setText("serial");
        serialBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                serialBtnActionPerformed(evt);
            }
        });

        fastBtn.setText("Fast");
        fastBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fastBtnActionPerformed(evt);
            }
        });

        shiftBtn.setText("Shift");
        shiftBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                shiftBtnActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout compositPanelLayout = new javax.swing.GroupLayout(compositPanel);
        compositPanel.setLayout(compositPanelLayout);
        compositPanelLayout.setHorizontalGroup(
            compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(compositPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(compositPanelLayout.createSequentialGroup()
                        .addGap(8, 8, 8)
                        .addGroup(compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(compositPanelLayout.createSequentialGroup()
                                .addComponent(markButt, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(freeButt, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(rightButt, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(serialBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(shiftBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(fastBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, compositPanelLayout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(incFont, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(decFont, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addGroup(compositPanelLayout.createSequentialGroup()
                        .addGroup(compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(graphField, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(clearGrButt, javax.swing.GroupLayout.PREFERRED_SIZE, 61, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(graphPane))
                .addContainerGap())
        );
        compositPanelLayout.setVerticalGroup(
            compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, compositPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(compositPanelLayout.createSequentialGroup()
                        .addComponent(graphField, javax.swing.GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE)
                        .addGap(57, 57, 57))
                    .addGroup(compositPanelLayout.createSequentialGroup()
                        .addGroup(compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 111, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(compositPanelLayout.createSequentialGroup()
                                .addGap(76, 76, 76)
                                .addComponent(clearGrButt, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)))
                .addComponent(graphPane, javax.swing.GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, compositPanelLayout.createSequentialGroup()
                        .addGroup(compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(markButt, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(freeButt, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rightButt, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(8, 8, 8)
                        .addComponent(serialBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(compositPanelLayout.createSequentialGroup()
                        .addGroup(compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(compositPanelLayout.createSequentialGroup()
                                .addComponent(fastBtn)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(compositPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(decFont, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(incFont, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addComponent(shiftBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 3, Short.MAX_VALUE)))
                .addContainerGap())
        );

        metodPane.addTab("compositor", compositPanel);

        dictatWords.setFont(new java.awt.Font("Palladium", 0, 18)); // NOI18N
        // Starts as an empty placeholder table. cleanTable and fillTable later replace the model
        // with a two-column No/Pict model.
        dictatWords.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        dictatWords.setIntercellSpacing(new java.awt.Dimension(6, 6));
        dictatWords.setRowHeight(25);
        // Clicking a candidate row sends that row's pict to outputWord.
        dictatWords.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                dictatWordsMouseClicked(evt);
            }
        });
        dictatWords.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                dictatWordsKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                dictatWordsKeyReleased(evt);
            }
        });
        jScrollPane2.setViewportView(dictatWords);

        inputField.setFont(new java.awt.Font("Palladium", 0, 18)); // NOI18N
        // Every typed key goes to inputFieldKeyTyped. That handler builds the search text and runs
        // the pin lookup on Space.
        inputField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                inputFieldKeyTyped(evt);
            }
        });

        javax.swing.GroupLayout dictatPanelLayout = new javax.swing.GroupLayout(dictatPanel);
        dictatPanel.setLayout(dictatPanelLayout);
        dictatPanelLayout.setHorizontalGroup(
            dictatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, dictatPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dictatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(inputField, javax.swing.GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addGap(147, 147, 147))
        );
        dictatPanelLayout.setVerticalGroup(
            dictatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dictatPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(inputField)
                .addContainerGap())
        );

        metodPane.addTab("dictator", dictatPanel);

        pictFld.setFont(new java.awt.Font("Palladium", 0, 36)); // NOI18N
        pictFld.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // READ_WRITE binds the field to the pict of the card selected in wordTbl. Editing the
        // field changes the in-memory Hscard, while loading a new selection overwrites the field.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, wordTbl, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.pict}"), pictFld, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        pinFld.setFont(new java.awt.Font("Palladium", 0, 24)); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, wordTbl, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.pin}"), pinFld, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        graphFld.setFont(new java.awt.Font("Palladium", 0, 18)); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, wordTbl, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.graph}"), graphFld, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        markFld.setFont(new java.awt.Font("Palladium", 0, 18)); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, wordTbl, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.mark}"), markFld, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jScrollPane3.setViewportView(lessonsLst);

        addLessonBtn.setText("+");
        // Stays disabled until activateCard or findGlyph has picked a current card, because the
        // add and delete handlers use selectedCardId.
        addLessonBtn.setEnabled(false);
        addLessonBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addLessonBtnActionPerformed(evt);
            }
        });

        delLessonBtn.setText("-");
        delLessonBtn.setEnabled(false);
        delLessonBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                delLessonBtnActionPerformed(evt);
            }
        });

        childLst.setFont(new java.awt.Font("Palladium", 0, 24)); // NOI18N
        childLst.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        childLst.setToolTipText("");
        childLst.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        childLst.setVisibleRowCount(1);
        childLst.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                childLstMouseClicked(evt);
            }
        });
        jScrollPane9.setViewportView(childLst);

        unitsFld.setFont(new java.awt.Font("Palladium", 0, 24)); // NOI18N

        incWordsLst.setFont(new java.awt.Font("Palladium", 0, 18)); // NOI18N
        incWordsLst.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        incWordsLst.setLayoutOrientation(javax.swing.JList.VERTICAL_WRAP);
        incWordsLst.setVisibleRowCount(-1);
        incWordsLst.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                incWordsLstMouseClicked(evt);
            }
        });
        incWordsPane.setViewportView(incWordsLst);

        positionLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        positionLbl.setText("position");

        // Choosing a position reloads incWordsLst with the words that contain the current pict at
        // that position.
        glyphPositionBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                glyphPositionBoxActionPerformed(evt);
            }
        });

        meanArea.setColumns(20);
        meanArea.setFont(new java.awt.Font("Palladium", 0, 18)); // NOI18N
        meanArea.setLineWrap(true);
        meanArea.setRows(5);
        meanArea.setWrapStyleWord(true);
        // The meaning text is bound two ways to the selected card, like the pict, pin, graph and
        // mark fields above.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, wordTbl, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.meaning}"), meanArea, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jScrollPane5.setViewportView(meanArea);

        // jLabel2 shows the selected card's hskl level through this binding.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, wordTbl, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.hskl}"), jLabel2, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("graphs:");

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("markers:");

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("level");

        javax.swing.GroupLayout cardPanelLayout = new javax.swing.GroupLayout(cardPanel);
        cardPanel.setLayout(cardPanelLayout);
        cardPanelLayout.setHorizontalGroup(
            cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(cardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane5)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, cardPanelLayout.createSequentialGroup()
                        .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(graphFld)
                            .addComponent(markFld)))
                    .addGroup(cardPanelLayout.createSequentialGroup()
                        .addComponent(pictFld, javax.swing.GroupLayout.PREFERRED_SIZE, 153, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(cardPanelLayout.createSequentialGroup()
                                .addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(pinFld, javax.swing.GroupLayout.PREFERRED_SIZE, 207, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, cardPanelLayout.createSequentialGroup()
                        .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addComponent(incWordsPane))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, cardPanelLayout.createSequentialGroup()
                                    .addComponent(positionLbl, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGap(18, 18, 18)
                                    .addComponent(glyphPositionBox, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addComponent(jScrollPane9, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 139, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, cardPanelLayout.createSequentialGroup()
                                .addComponent(addLessonBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(delLessonBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(unitsFld, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 139, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        cardPanelLayout.setVerticalGroup(
            cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(cardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pictFld)
                    .addGroup(cardPanelLayout.createSequentialGroup()
                        .addComponent(pinFld)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(cardPanelLayout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(graphFld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(cardPanelLayout.createSequentialGroup()
                        .addGap(15, 15, 15)
                        .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(markFld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(jScrollPane5, javax.swing.GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(cardPanelLayout.createSequentialGroup()
                        .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(delLessonBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(addLessonBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(unitsFld))
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(incWordsPane)
                    .addGroup(cardPanelLayout.createSequentialGroup()
                        .addComponent(jScrollPane9, javax.swing.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                        .addGap(15, 15, 15)
                        .addGroup(cardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(glyphPositionBox)
                            .addComponent(positionLbl))))
                .addContainerGap())
        );

        metodPane.addTab("card", cardPanel);

        totalQLbl.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        totalQLbl.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        restQLbl.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        restQLbl.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        answFld.setFont(new java.awt.Font("Palladium", 0, 36)); // NOI18N
        answFld.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        statusLbl.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        statusLbl.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        prevItm.setText("<- prev");
        // Stepping is off until practice mode is switched on or nextTestStep enables it during a
        // round.
        prevItm.setEnabled(false);
        prevItm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prevItmActionPerformed(evt);
            }
        });

        nextItm.setText("next ->");
        nextItm.setEnabled(false);
        nextItm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextItmActionPerformed(evt);
            }
        });

        hintWordFld.setFont(new java.awt.Font("Palladium", 0, 48)); // NOI18N
        hintWordFld.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        hintBtn.setMnemonic('h');
        hintBtn.setText("hint");
        hintBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hintBtnActionPerformed(evt);
            }
        });

        hintGraphsFld.setFont(new java.awt.Font("Palladium", 0, 24)); // NOI18N
        hintGraphsFld.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        hintMarkFld.setFont(new java.awt.Font("Palladium", 0, 24)); // NOI18N
        hintMarkFld.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        // Binds the list of lesson names to the test lesson picker. Multiple selection is the
        // JList default, so several lessons can form one test.
        org.jdesktop.swingbinding.JListBinding jListBinding = org.jdesktop.swingbinding.SwingBindings.createJListBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, lessTestList, lessonsTestLst);
        bindingGroup.addBinding(jListBinding);

        lessonsTestLst.setLayoutOrientation(javax.swing.JList.VERTICAL_WRAP);
        lessonsTestLst.setVisibleRowCount(3);
        lessonsTestLst.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                lessonsTestLstValueChanged(evt);
            }
        });
        jScrollPane4.setViewportView(lessonsTestLst);
        lessonsTestLst.getAccessibleContext().setAccessibleName("");

        // testPassed already holds 5 here, because field initializers run before the constructor
        // body calls initComponents. Its field value is read back when a test starts.
        passedTestFld.setText(Integer.toString(testPassed));

        beginTestBtn.setText("GO!");
        beginTestBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                beginTestBtnActionPerformed(evt);
            }
        });

        logBtn.setText("log");
        logBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logBtnActionPerformed(evt);
            }
        });

        practiceMode.setText("practice mode");
        practiceMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                practiceModeItemStateChanged(evt);
            }
        });

        randBtn.setText("random25");
        randBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                randBtnActionPerformed(evt);
            }
        });

        testModeGroup.add(pictModeBtn);
        pictModeBtn.setText("Picture");
        pictModeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pictModeBtnActionPerformed(evt);
            }
        });

        testModeGroup.add(pinModeBtn);
        pinModeBtn.setText("PinYin");
        pinModeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pinModeBtnActionPerformed(evt);
            }
        });

        testModeGroup.add(meanModeBtn);
        // Matches the static default meanMode = true, so the first round asks by meaning until
        // another mode button is pressed.
        meanModeBtn.setSelected(true);
        meanModeBtn.setText("Meaning");
        meanModeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                meanModeBtnActionPerformed(evt);
            }
        });

        hintPinFld.setFont(new java.awt.Font("Palladium", 0, 24)); // NOI18N

        singleMode.setText("single glyphs");
        // Toggling only sets singleGlyphMode. The flag takes effect when the next test or random
        // round is loaded.
        singleMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                singleModeItemStateChanged(evt);
            }
        });

        cancelBtn.setText("cancel");
        cancelBtn.setMaximumSize(new java.awt.Dimension(60, 29));
        cancelBtn.setMinimumSize(new java.awt.Dimension(60, 29));
        cancelBtn.setPreferredSize(new java.awt.Dimension(60, 29));
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelBtnActionPerformed(evt);
            }
        });

        qwestFld.setColumns(20);
        qwestFld.setFont(new java.awt.Font("Palladium", 0, 18)); // NOI18N
        qwestFld.setLineWrap(true);
        qwestFld.setRows(2);
        qwestFld.setWrapStyleWord(true);
        jScrollPane6.setViewportView(qwestFld);

        javax.swing.GroupLayout testPanelLayout = new javax.swing.GroupLayout(testPanel);
        testPanel.setLayout(testPanelLayout);
        testPanelLayout.setHorizontalGroup(
            testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(testPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(hintWordFld)
                    .addComponent(jScrollPane6)
                    .addGroup(testPanelLayout.createSequentialGroup()
                        .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(testPanelLayout.createSequentialGroup()
                                .addComponent(pictModeBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(26, 26, 26)
                                .addComponent(pinModeBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(18, 18, 18)
                                .addComponent(passedTestFld, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(33, 33, 33))
                            .addGroup(testPanelLayout.createSequentialGroup()
                                .addComponent(meanModeBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(145, 145, 145)))
                        .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(testPanelLayout.createSequentialGroup()
                                .addComponent(singleMode, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(10, 10, 10))
                            .addComponent(practiceMode, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, testPanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addGroup(testPanelLayout.createSequentialGroup()
                        .addComponent(totalQLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(restQLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(prevItm, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(statusLbl, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(answFld))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(cancelBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 87, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nextItm, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, testPanelLayout.createSequentialGroup()
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(hintMarkFld)
                    .addComponent(hintGraphsFld)
                    .addComponent(hintPinFld)
                    .addComponent(jScrollPane4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(randBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                    .addComponent(beginTestBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(logBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(hintBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        testPanelLayout.setVerticalGroup(
            testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(testPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(answFld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 45, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalQLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 45, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(restQLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 45, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(prevItm, javax.swing.GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                    .addComponent(nextItm, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(statusLbl, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane6, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(hintWordFld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(hintPinFld, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(hintBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(hintMarkFld, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(logBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(testPanelLayout.createSequentialGroup()
                        .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(beginTestBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(hintGraphsFld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(randBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(9, 9, 9)
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(pictModeBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pinModeBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(singleMode, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(passedTestFld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(practiceMode, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(meanModeBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        jScrollPane4.getAccessibleContext().setAccessibleName("");

        // Needs graphLst and grSelectList to exist already. It fills the two key sets from the
        // first 200 loaded rows and shows the main set.
        prepMatrix();

        taskPane.addTab("test", testPanel);

        // Binds lessonsTbl to lessonsList. Column 0 is the read-only Integer id, which several
        // handlers cast to int, and column 1 is the editable name.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, lessonsList, lessonsTbl);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${id}"));
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${name}"));
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        lessonsTbl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lessonsTblMouseClicked(evt);
            }
        });
        lessonsPane.setViewportView(lessonsTbl);
        // Widths are only set when the binding has produced columns, so an unbound table is left
        // alone.
        if (lessonsTbl.getColumnModel().getColumnCount() > 0) {
            lessonsTbl.getColumnModel().getColumn(0).setResizable(false);
            lessonsTbl.getColumnModel().getColumn(0).setPreferredWidth(30);
            lessonsTbl.getColumnModel().getColumn(1).setResizable(false);
            lessonsTbl.getColumnModel().getColumn(1).setPreferredWidth(150);
        }

        filterBtn.setText("filter");
        filterBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterBtnActionPerformed(evt);
            }
        });

        zeroBtn.setForeground(java.awt.Color.red);
        zeroBtn.setText("/0");
        zeroBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zeroBtnActionPerformed(evt);
            }
        });

        // With a row sorter, view row indices equal hscardList indices only while the table is
        // unsorted. The handlers in this class convert between the two.
        wordTbl.setAutoCreateRowSorter(true);
        // The word table shows pict, pin and meaning as model columns 0, 1 and 2. activateCard and
        // findGlyph read pict and pin by those model indices.
        wordTbl.setFont(new java.awt.Font("Palladium", 0, 14)); // NOI18N
        wordTbl.setIntercellSpacing(new java.awt.Dimension(2, 2));
        wordTbl.setRowHeight(22);
        // Binds wordTbl rows to hscardList. A model row index therefore equals an index into
        // hscardList, and activateCard depends on that.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, hscardList, wordTbl);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${pict}"));
        columnBinding.setColumnName("Pict");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${pin}"));
        columnBinding.setColumnName("Pin");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${meaning}"));
        columnBinding.setColumnName("Meaning");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        wordTbl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                wordTblMouseClicked(evt);
            }
        });
        wordPane.setViewportView(wordTbl);
        if (wordTbl.getColumnModel().getColumnCount() > 0) {
            wordTbl.getColumnModel().getColumn(0).setPreferredWidth(30);
            wordTbl.getColumnModel().getColumn(1).setPreferredWidth(80);
        }

        // Set once from the startup load. The filter and level handlers update it after they
        // reload the list.
        countLbl.setText(Integer.toString(hscardList.size()));

        newLessBtn.setText("new");
        newLessBtn.setMaximumSize(new java.awt.Dimension(67, 29));
        newLessBtn.setMinimumSize(new java.awt.Dimension(67, 29));
        newLessBtn.setPreferredSize(new java.awt.Dimension(67, 29));
        newLessBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newLessBtnActionPerformed(evt);
            }
        });

        delLessBtn.setText("delete");
        delLessBtn.setMaximumSize(new java.awt.Dimension(67, 29));
        delLessBtn.setMinimumSize(new java.awt.Dimension(67, 29));
        delLessBtn.setPreferredSize(new java.awt.Dimension(67, 29));
        delLessBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                delLessBtnActionPerformed(evt);
            }
        });

        saveLessBtn.setText("save");
        saveLessBtn.setMaximumSize(new java.awt.Dimension(67, 29));
        saveLessBtn.setMinimumSize(new java.awt.Dimension(67, 29));
        saveLessBtn.setPreferredSize(new java.awt.Dimension(67, 29));
        saveLessBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveLessBtnActionPerformed(evt);
            }
        });

        // The id comes from the selected lesson through the binding, so the field is read-only
        // here.
        idFld.setEditable(false);
        idFld.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, lessonsTbl, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.id}"), idFld, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        idLbl.setText("id:");

        // Editing the name renames the selected in-memory Less. The change reaches the database
        // only when saveLessBtn merges and commits.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, lessonsTbl, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.name}"), nameFld, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        nameLbl.setText("name:");

        editBtn.setText("edit");
        editBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editBtnActionPerformed(evt);
            }
        });

        countLbl.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        searchFld.setFont(new java.awt.Font("Palladium", 0, 18)); // NOI18N
        searchFld.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        findBtn.setText("find");
        findBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                findBtnActionPerformed(evt);
            }
        });

        // Levels 1 to 6. levelBoxActionPerformed maps the chosen text to the cap applied to
        // h.hskl.
        levelBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "level 1", "level 2", "level 3", "level 4", "level 5", "level 6" }));
        // The default is chosen before the listener is attached, so no reload query runs while the
        // frame is being built.
        levelBox.setSelectedItem("level 6");
        levelBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                levelBoxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout lessonsPanelLayout = new javax.swing.GroupLayout(lessonsPanel);
        lessonsPanel.setLayout(lessonsPanelLayout);
        lessonsPanelLayout.setHorizontalGroup(
            lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(lessonsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(wordPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(lessonsPanelLayout.createSequentialGroup()
                        .addComponent(searchFld, javax.swing.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(findBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
                        .addGap(32, 32, 32)
                        .addComponent(levelBox, 0, 91, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(editBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE))
                    .addGroup(lessonsPanelLayout.createSequentialGroup()
                        .addComponent(lessonsPane, javax.swing.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                        .addGroup(lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(lessonsPanelLayout.createSequentialGroup()
                                .addGap(1, 1, 1)
                                .addGroup(lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(lessonsPanelLayout.createSequentialGroup()
                                        .addGap(6, 6, 6)
                                        .addComponent(nameLbl)
                                        .addGap(6, 6, 6)
                                        .addComponent(nameFld, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(idLbl)
                                        .addGap(4, 4, 4)
                                        .addComponent(idFld, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE))
                                    .addGroup(lessonsPanelLayout.createSequentialGroup()
                                        .addGap(19, 19, 19)
                                        .addGroup(lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, lessonsPanelLayout.createSequentialGroup()
                                                .addComponent(zeroBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                                                .addGap(39, 39, 39)
                                                .addComponent(saveLessBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE))
                                            .addGroup(lessonsPanelLayout.createSequentialGroup()
                                                .addComponent(newLessBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                                                .addGap(37, 37, 37)
                                                .addComponent(delLessBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE))))))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, lessonsPanelLayout.createSequentialGroup()
                                .addGap(26, 26, 26)
                                .addComponent(countLbl, javax.swing.GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                                .addGap(22, 22, 22)
                                .addComponent(filterBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        lessonsPanelLayout.setVerticalGroup(
            lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(lessonsPanelLayout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(lessonsPanelLayout.createSequentialGroup()
                        .addGroup(lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(nameFld)
                            .addComponent(idLbl)
                            .addComponent(idFld)
                            .addComponent(nameLbl))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(delLessBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(newLessBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(saveLessBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(zeroBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(countLbl, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(lessonsPanelLayout.createSequentialGroup()
                                .addComponent(filterBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(1, 1, 1))))
                    .addComponent(lessonsPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(wordPane, javax.swing.GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(lessonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, lessonsPanelLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(findBtn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(editBtn, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(lessonsPanelLayout.createSequentialGroup()
                        .addComponent(searchFld)
                        .addGap(1, 1, 1))
                    .addComponent(levelBox, javax.swing.GroupLayout.Alignment.TRAILING))
                .addGap(13, 13, 13))
        );

        taskPane.addTab("words", lessonsPanel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(taskPane, javax.swing.GroupLayout.PREFERRED_SIZE, 391, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(metodPane, javax.swing.GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(metodPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(taskPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Activates every binding added to the group. From here on, the card fields and lesson
        // fields follow table selection.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Builds strForQuerist, the pending search text, from the typed keys. Alt+у and Alt+ю insert a
     * private-use glyph at the caret and extend the search text. A Shift capital inserts a glyph
     * and replaces the capital with two lowercase letters. Space runs querist. Escape or Backspace
     * resets everything. For example, typing "m", "a" and Space sends "ma" to querist against the
     * pinG column.
     */
    private void inputFieldKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_inputFieldKeyTyped
        final char keyChar = evt.getKeyChar();
        final int mod = evt.getModifiers();
        // The key is appended before any special handling. A Shift replacement below therefore
        // finds the capital already in the text, and a digit stays part of the search text.
        strForQuerist = strForQuerist + keyChar;
        // Equality with ALT_MASK means Alt held alone. Alt combined with Shift or Ctrl does not
        // reach these cases.
        if (mod == java.awt.event.InputEvent.ALT_MASK) {
            switch (keyChar) {
                case 'у': {
                    placeChar('\uE03D');
                    // The у just typed ends the pending query text; only it is expanded.
                    strForQuerist = strForQuerist + "о";
                    break;
                }
                case 'ю':{
                    placeChar('\uE05F');
                    strForQuerist = strForQuerist + "э";
                    break;
                }
            }
        }
        // Each Shift case is consumed, so the capital letter itself never appears in inputField;
        // only the glyph placed by placeChar does. replace changes every occurrence of that
        // capital in the pending text.
        if (mod == java.awt.event.InputEvent.SHIFT_MASK) {
            switch (keyChar) {
                case 'А':
                    placeChar('\uE005');
                    strForQuerist = strForQuerist.replace("А", "ао");
                    evt.consume();
                    break;
                case 'И':
                    placeChar('\uE01A');
                    strForQuerist = strForQuerist.replace("И", "ио");
                    evt.consume();
                    break;
                case 'Н':
                    placeChar('\uE024');
                    strForQuerist = strForQuerist.replace("Н", "нь");
                    evt.consume();
                    break;
                case 'О':
                    placeChar('\uE02A');
                    strForQuerist = strForQuerist.replace("О", "оу");
                    evt.consume();
                    break;
                case 'У':
                    placeChar('\uE038');
                    strForQuerist = strForQuerist.replace("У", "уа");
                    evt.consume();
                    break;
                case 'Ц':
                    placeChar('\uE045');
                    strForQuerist = strForQuerist.replace("Ц", "цз");
                    evt.consume();
                    break;
                case 'Ч':
                    placeChar('\uE047');
                    strForQuerist = strForQuerist.replace("Ч", "чж");
                    evt.consume();
                    break;
                case 'Ю':
                    placeChar('\uE05A');
                    strForQuerist = strForQuerist.replace("Ю", "юа");
                    evt.consume();
                    break;
                case 'Я':
                    placeChar('\uE069');
                    strForQuerist = strForQuerist.replace("Я", "яо");
                    evt.consume();
                    break;
            }
        }
        // An empty column name means no lookup column has been chosen since the last query.
        // querist clears it again, so every new search starts on pinG.
        if (queryColumnName.equals("")) {
            queryColumnName = "pinG";
        }
        switch (keyChar) {
            case ' ':
                strForQuerist = strForQuerist.trim();
                querist(strForQuerist);
                break;
            // A digit from 1 to 5 switches the column from pinG to pinN. The digit stays in the
            // search text, so "ma3" followed by Space is matched against pinN.
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
                if (queryColumnName.contains("G")) {
                    queryColumnName = queryColumnName.replace("G", "N");
                }
                // While fullNumericInput is true, as it is initially, a digit only switches the
                // column and the query waits for Space. Otherwise the query runs at once, and a
                // single hit consumes the digit.
                if (!fullNumericInput) {
                    querist(strForQuerist);
                    if (picts.length == 1) {
                        evt.consume();
                    }
                }
                break;
        }
        // In keyTyped events the Escape and Backspace characters have the same codes as these key
        // constants. Either key clears the typed number, the search text, the field and the
        // candidate table.
        if ((keyChar == KeyEvent.VK_ESCAPE) || (keyChar == KeyEvent.VK_BACK_SPACE)) {
            numWord = "";
            strForQuerist = "";
            inputField.setText("");
            cleanTable();
        }
    }//GEN-LAST:event_inputFieldKeyTyped

    /**
     * Alt plus digits picks a candidate by number. Digits gathered in numWord while Alt is down
     * are read when Alt is released, so Alt+1, Alt+2 and then release picks row 12, at model index
     * 11. The number must name an existing row of dictatWords.
     */
    private void dictatWordsKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_dictatWordsKeyReleased
        String glyph;
        if ((evt.getKeyCode() == KeyEvent.VK_ALT) && (!"".equals(numWord))) {
            int n = Integer.valueOf(numWord);
            glyph = (String) dictatWords.getValueAt(n - 1, 1);
            numWord = "";
            outputWord(glyph);
        }
    }//GEN-LAST:event_dictatWordsKeyReleased

    /**
     * Keyboard picking in the candidate table. Enter takes the selected row. With Alt held, digits
     * are collected for the release handler. A plain digit picks a row directly, where 1 to 9 pick
     * rows one to nine and 0 picks row ten.
     */
    private void dictatWordsKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_dictatWordsKeyPressed
        int keyCode = evt.getKeyCode();
        char keyChar = evt.getKeyChar();
        if (evt.isAltDown() && (keyChar >= '0' && keyChar <= '9')) {
            numWord = numWord + keyChar;
        }
        String glyph = null;
        if (keyCode == KeyEvent.VK_ENTER) {
            glyph = (String) dictatWords.getValueAt(dictatWords.getSelectedRow(), 1);
            evt.consume();
            outputWord(glyph);
        }
        // Direct digit picking only works when querist returned at most ten candidates, because
        // the digits 1 to 9 and 0 can only name ten rows. For example, a '3' with seven candidates
        // takes the pict in row index 2.
        if (picts.length < 11 && (keyChar >= '0' && keyChar <= '9') && !evt.isAltDown()) {
            Integer no = Integer.valueOf(String.valueOf(keyChar));
            if (no == 0) {
                no = 10;
            }
            glyph = (String) dictatWords.getValueAt(no - 1, 1);
            evt.consume();
            // The digit's KEY_TYPED still follows, to whatever has the focus after the pick (on the
            // words tab the card's pictFld), so the next typed event is swallowed; a new key press ends
            // the wait.
            java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new java.awt.KeyEventDispatcher() {
                // The dispatcher removes itself on the first event that is not a key release. It
                // swallows only KEY_TYPED events, so the pending digit is dropped, and a new key
                // press passes through and ends the wait.
                public boolean dispatchKeyEvent(KeyEvent e) {
                    if (e.getID() != KeyEvent.KEY_RELEASED) {
                        java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
                    }
                    return e.getID() == KeyEvent.KEY_TYPED;
                }
            });
            outputWord(glyph);
            inputField.setText("");
            inputField.requestFocusInWindow();
            numWord = "";
            cleanTable();
        }
        // Escape or Backspace in the table abandons the candidates and returns focus and an empty
        // search text to inputField.
        if ((keyChar == KeyEvent.VK_ESCAPE) || (keyChar == KeyEvent.VK_BACK_SPACE)) {
            numWord = "";
            inputField.requestFocusInWindow();
            cleanTable();
            inputField.setText("");
            strForQuerist = "";
        }
    }//GEN-LAST:event_dictatWordsKeyPressed

    /**
     * Takes the pict in column 1 of the clicked row and then resets the dictator input for the
     * next word.
     */
    private void dictatWordsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_dictatWordsMouseClicked
        String glyph = (String) dictatWords.getValueAt(dictatWords.getSelectedRow(), 1);
        outputWord(glyph);
        inputField.setText("");
        inputField.requestFocusInWindow();
        numWord = "";
        cleanTable();
    }//GEN-LAST:event_dictatWordsMouseClicked

    /**
     * Reloads the word list. If the toggle is on and lessons are selected, only cards linked to
     * those lessons are kept; if the toggle is off, every card is kept. Both queries cap h.hskl at
     * the current level. If the toggle is on but no lesson is selected, the previous actionString
     * runs again.
     */
    private void filterBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_filterBtnActionPerformed
        if (filterBtn.isSelected()) {
            int[] lSelectedRows = lessonsTbl.getSelectedRows();
            if (lSelectedRows.length != 0) {
                String valuesStr = "('";
                // Builds a quoted id list. For ids 3 and 7 the loop yields "('3','7','", and
                // cutting the last two characters and closing gives "('3','7')".
                for (int i = 0; i <= lSelectedRows.length - 1; i++) {
                    int lessId = (int) lessonsTbl.getValueAt(lSelectedRows[i], 0);
                    valuesStr = valuesStr + lessId + "','";
                }
                valuesStr = (valuesStr.substring(0, valuesStr.length() - 2)) + ")";
                actionString = "SELECT h FROM Hscard h, LessLink ll where ll.lessId in" + valuesStr + " and h.id = ll.cardId and h.hskl <=" + level + " order by h.pict";
            }
        } else {
            actionString = "SELECT h FROM Hscard h where h.hskl <=" + level + " order by h.pict";
        }

        // Any open transaction is committed first so begin does not fail on an already active one.
        if (entMan.getTransaction().isActive()) {
            entMan.getTransaction().commit();
        }
        entMan.getTransaction().begin();
        Collection data = entMan.createQuery(actionString).getResultList();
        // Each card is refreshed from the database, so it shows stored values rather than unsaved
        // edits made through the bound card fields.
        for (Object entity : data) {
            entMan.refresh(entity);
        }
        // The list is cleared and refilled instead of replaced, so the wordTbl binding, which
        // observes this list instance, updates.
        hscardList.clear();
        hscardList.addAll(data);
        countLbl.setText(Integer.toString(hscardList.size()));
    }//GEN-LAST:event_filterBtnActionPerformed

    /**
     * Starts a graded round. It records the start time and loads the cards linked to the chosen
     * lessons that have been answered right fewer than passedTestFld times, keeping only
     * single-glyph cards when singleGlyphMode is on. It then shuffles them, resets counters, logs
     * and answer slots, and shows the first question. For example, with "5" a card with rAnsw 4 is
     * asked and one with rAnsw 5 is skipped.
     */
    private void beginTestBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_beginTestBtnActionPerformed
        // записать начальное время
        beginDate = new Date();
        beginTime = beginDate.getTime();

        // сбросить значения 
        graphField.setText("");
        glyphsLst.setListData(zeroArray);
        qwestFld.setText("");
        // parseInt throws on text that is not a whole number, before any state is reset.
        testPassed = Integer.parseInt(passedTestFld.getText());
        String queryStr;

        if (singleGlyphMode) {
            queryStr = "select h from Hscard h, Less l, LessLink ll where l.name in :names and ll.lessId = l.id and h.id = ll.cardId and h.glNum = 1 and h.rAnsw < " + testPassed;
        } else {
            queryStr = "select h from Hscard h, Less l, LessLink ll where l.name in :names and ll.lessId = l.id and h.id = ll.cardId and h.rAnsw < " + testPassed;
        }
        // A card linked to more than one of the chosen lessons comes back once per link, so it can
        // be asked more than once in a round.
        testList = entMan.createQuery(queryStr).setParameter("names", selectedLessonNames()).getResultList();
        Collections.shuffle(testList, new Random());
        wordIdx = 0;
        statusLbl.setText("Go!");
        answFld.setText("?");
        // totalQ sizes both answer slot arrays. If the query finds nothing, totalQ is 0 and
        // nextTestStep(0) goes straight to the end-of-round branch.
        totalQ = testList.size();
        restQ = totalQ;
        wrongAnswer = 0;
        hints = 0;

        tempStr = "";
        hintLog = "";
        mistLog = "";
        resultStr = "";

        rAnswArr = new int[totalQ];
        rAnswArrIdx = 0;
        presentArr = new int[totalQ];
        presentArrIdx = 0;
        totalQLbl.setText(Integer.toString(totalQ));
        restQLbl.setText(Integer.toString(restQ));
        nextTestStep(wordIdx);
    }//GEN-LAST:event_beginTestBtnActionPerformed

    /**
     * Builds lessNamesStr as a quoted list of the selected names. For A and B the loop gives
     * ",'A','B'", the first comma becomes "(", and the result is "('A','B')". An empty selection
     * leaves just ")". The test queries pass names through selectedLessonNames instead.
     */
    private void lessonsTestLstValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_lessonsTestLstValueChanged
        List lesson = lessonsTestLst.getSelectedValuesList();
        lessNamesStr = "";
        Iterator it = lesson.iterator();
        int i = 0;
        while (it.hasNext()) {
            it.next();
            String lessName = lesson.get(i).toString();
            lessNamesStr = lessNamesStr + "," + "'" + lessName + "'";
            i++;
        }
        lessNamesStr = lessNamesStr.replaceFirst(",", "(");
        lessNamesStr += ")";
    }//GEN-LAST:event_lessonsTestLstValueChanged

    /**
     * Starts an ungraded-size round of at most 25 random cards from the chosen lessons, with no
     * limit on rAnsw. For example, 40 linked cards give 25 questions and 10 give 10. Results are
     * still written at the end unless practice mode is on.
     */
    private void randBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_randBtnActionPerformed
        // записать начальное время
        beginDate = new Date();
        beginTime = beginDate.getTime();

        // сбросить значения 
        graphField.setText("");
        glyphsLst.setListData(zeroArray);
        qwestFld.setText("");
        String queryStr;

        if (singleGlyphMode) {
            queryStr = "select h from Hscard h, Less l, LessLink ll where l.name in :names and ll.lessId = l.id and h.id = ll.cardId and h.glNum = 1";
        } else {
            queryStr = "select h from Hscard h, Less l, LessLink ll where l.name in :names and ll.lessId = l.id and h.id = ll.cardId";
        }
        testList = entMan.createQuery(queryStr).setParameter("names", selectedLessonNames()).getResultList();
        Collections.shuffle(testList, new Random());
        // Shuffling first and then cutting the prefix makes the 25 a random sample. subList is a
        // view of the shuffled list, and testList keeps that view for the whole round.
        testList = testList.subList(0, Math.min(25, testList.size()));
        wordIdx = 0;
        statusLbl.setText("Go!");
        answFld.setText("?");
        totalQ = testList.size();
        restQ = totalQ;
        wrongAnswer = 0;
        hints = 0;

        tempStr = "";
        hintLog = "";
        mistLog = "";

        rAnswArr = new int[totalQ];
        rAnswArrIdx = 0;
        presentArr = new int[totalQ];
        presentArrIdx = 0;
        totalQLbl.setText(Integer.toString(totalQ));
        restQLbl.setText(Integer.toString(restQ));
        
        nextTestStep(wordIdx);
    }//GEN-LAST:event_randBtnActionPerformed

    /**
     * Steps back one question. restQ rises to match, and the answer field is reset to "?". At
     * wordIdx 0 this sends -1 to nextTestStep, which treats it as the end of the round; the guard
     * then blocks further moves.
     */
    private void prevItmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_prevItmActionPerformed
        if (wordIdx != -1) {
            wordIdx--;
            graphField.setText("");
            restQ++;
            nextTestStep(wordIdx);
            answFld.setText("?");
        }
    }//GEN-LAST:event_prevItmActionPerformed

    /**
     * Steps forward one question. Answering never advances on its own, so only this button moves
     * on. With three questions, the third press gives wordIdx 3 and restQ 0, and nextTestStep ends
     * the round.
     */
    private void nextItmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_nextItmActionPerformed
        if (wordIdx != -1) {
            wordIdx++;
            graphField.setText("");
            restQ--;
            nextTestStep(wordIdx);
            answFld.setText("?");
        }
    }//GEN-LAST:event_nextItmActionPerformed

    private void hintBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hintBtnActionPerformed
        // Outside a round there is no question to give a hint for.
        if (currentTestItem == null || wordIdx >= testList.size()) {
            return;
        }
        // Marks the current question as hinted, so checkAnswer will not raise its right-answer
        // count.
        hintUsed = true;
        showHint();
        // The hint is logged as a "pict - meaning" line and counted in hints, which appear in the
        // end summary.
        hintLog = hintLog + hintPict + " - " + hintDescript + "\n";
        hints++;
    }//GEN-LAST:event_hintBtnActionPerformed

    private void practiceModeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_practiceModeItemStateChanged
        // Practice mode shows the full answer for every question in nextTestStep, frees both step
        // buttons and clears the candidates. At the end of such a round nothing is written to the
        // database.
        if (practiceMode.isSelected()) {
            hintNeeded = true;
            prevItm.setEnabled(true);
            nextItm.setEnabled(true);
            glyphsLst.setListData(zeroArray);
        } else {
            hintNeeded = false;
            prevItm.setEnabled(false);
            nextItm.setEnabled(false);
        }
    }//GEN-LAST:event_practiceModeItemStateChanged

    /**
     * Collects the ids of the selected lessons into the public static lessIdStr, for example
     * "('3','7')", and then opens ZeroDialog. With no selection the string is only ")".
     */
    private void zeroBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_zeroBtnActionPerformed
        int[] selectedLesson = lessonsTbl.getSelectedRows();
        lessIdStr = "";
        for (int i = 0; i <= selectedLesson.length - 1; i++) {
            int lessId = (int) lessonsTbl.getValueAt(selectedLesson[i], 0);
            lessIdStr = lessIdStr + "," + "'" + lessId + "'";
        }
        lessIdStr = lessIdStr.replaceFirst(",", "(");
        lessIdStr += ")";
        ZeroDialog.main();
    }//GEN-LAST:event_zeroBtnActionPerformed

    private void logBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_logBtnActionPerformed
        MistLog.main();
    }//GEN-LAST:event_logBtnActionPerformed

    private void pictModeBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pictModeBtnActionPerformed
        // Exactly one of the three question modes is true after any mode button. The mode is
        // applied when nextTestStep shows the next question.
        pictMode = true;
        pinMode = false;
        meanMode = false;
        // Picture and PinYin questions are shown at 24 points, while Meaning text is shown at 18.
        qwestFld.setFont(new Font("Palladium", Font.PLAIN, 24));
    }//GEN-LAST:event_pictModeBtnActionPerformed

    private void pinModeBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pinModeBtnActionPerformed
        pinMode = true;
        pictMode = false;
        meanMode = false;
        qwestFld.setFont(new Font("Palladium", Font.PLAIN, 24));
    }//GEN-LAST:event_pinModeBtnActionPerformed

    /**
     * Links the current card to a lesson by inserting a Less_link row directly. A lesson row must
     * be selected, but the id inserted is selectedLessonId, which only a mouse click on lessonsTbl
     * sets. The card is selectedCardId from activateCard.
     */
    private void addLessonBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addLessonBtnActionPerformed
        if (lessonsTbl.getSelectedRow() != -1) {
            int maxLlId;
            try {
                // max over an empty table is null, and unboxing it into an int throws
                // NullPointerException. The catch therefore starts the ids at 1, and a largest id
                // of 41 gives 42.
                maxLlId = (int) entMan.createQuery("select max(ll.id) from LessLink ll").getSingleResult();
            } catch (NullPointerException nPe) {
                maxLlId = 0;
            }
            int llId = maxLlId + 1;
            String valuesStr = "(" + llId + "," + selectedCardId + "," + selectedLessonId + ")";
            // The values are positional, so the table's columns must run id, card id, lesson id in
            // that order.
            String insStr = "insert into Less_link values " + valuesStr;
            if (entMan.getTransaction().isActive()) {
                entMan.getTransaction().commit();
            }
            entMan.getTransaction().begin();
            entMan.createNativeQuery(insStr).executeUpdate();
            entMan.getTransaction().commit();
            // After linking, the button is disabled until a card is picked again, and the lessons
            // list for the card is reloaded.
            addLessonBtn.setEnabled(false);
            wordTbl.clearSelection();
            showLessons();
        }
    }//GEN-LAST:event_addLessonBtnActionPerformed

    /**
     * Removes the link between selectedCardId and the lesson named by the entry selected in
     * lessonsLst. The name goes in as a bound parameter, and the lesson id is found by a subquery
     * on the name.
     */
    private void delLessonBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_delLessonBtnActionPerformed
        if (!lessonsLst.isSelectionEmpty()) {
            String selected = (String) lessonsLst.getSelectedValue();
            String delStr = "delete from less_link where card_id = " + selectedCardId + " and less_id = (select id from Less l where l.name = ?1)";
            if (entMan.getTransaction().isActive()) {
                entMan.getTransaction().commit();
            }
            entMan.getTransaction().begin();
            entMan.createNativeQuery(delStr).setParameter(1, selected).executeUpdate();
            entMan.getTransaction().commit();
            showLessons();
        }
    }//GEN-LAST:event_delLessonBtnActionPerformed

    private void lessonsTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lessonsTblMouseClicked
        // Keeps the id from column 0 of the clicked row for addLessonBtnActionPerformed.
        selectedLessonId = (int) lessonsTbl.getValueAt(lessonsTbl.getSelectedRow(), 0);
    }//GEN-LAST:event_lessonsTblMouseClicked

    private void wordTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_wordTblMouseClicked
        activateCard();
    }//GEN-LAST:event_wordTblMouseClicked

    private void newLessBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newLessBtnActionPerformed
        // The largest id is read before persisting, 0 while there is no lesson. After the new row
        // is selected, idFld is overwritten with max + 1, for example 12 when the highest id is 11.
        Integer max = (Integer) entMan.createQuery("Select max(l.id) from Less l").getSingleResult();
        // max over an empty Less table is null, so the base becomes 0.
        int maxId = max == null ? 0 : max;
        Less l = new Less();
        // The new lesson is persisted but not committed. saveLessBtn later merges and flushes it,
        // together with any name typed into nameFld.
        entMan.persist(l);
        lessonsList.add(l);
        int row = lessonsList.size() - 1;
        // The new row is the last in lessonsList and in the table, so selecting it points the
        // bound id and name fields at it.
        lessonsTbl.setRowSelectionInterval(row, row);
        lessonsTbl.scrollRectToVisible(lessonsTbl.getCellRect(row, 0, true));
        idFld.setText(Integer.toString(maxId + 1));
    }//GEN-LAST:event_newLessBtnActionPerformed

    /**
     * Deletes the selected lessons from the table and marks them removed in entMan. The removals
     * reach the database when a later commit flushes them, as saveLessBtn does.
     */
    private void delLessBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_delLessBtnActionPerformed
        int[] selected = lessonsTbl.getSelectedRows();
        List<Less> toRemoveL = new ArrayList<>(selected.length);
        for (int idx = 0; idx < selected.length; idx++) {
            // View rows are converted to model rows, so the right Less is taken even if the table
            // is sorted.
            Less l = lessonsList.get(lessonsTbl.convertRowIndexToModel(selected[idx]));
            toRemoveL.add(l);
            entMan.remove(l);
        }
        // The Less objects are gathered first and removed from lessonsList in one step. Removing
        // them inside the loop would shift the model indices of the rows still to be handled.
        lessonsList.removeAll(toRemoveL);
        idFld.setText("");
        nameFld.setText("");
    }//GEN-LAST:event_delLessBtnActionPerformed

    private void saveLessBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveLessBtnActionPerformed
        // merge returns the managed instance for each lesson. The list is then refilled with those
        // instances, so later edits through the table change managed objects.
        List<Less> merged = new ArrayList<>(lessonsList.size());
        for (Less l : lessonsList) {
            merged.add(entMan.merge(l));
        }
        lessonsList.clear();
        lessonsList.addAll(merged);
        if (entMan.getTransaction().isActive()) {
            entMan.getTransaction().commit();
        }
        // A fresh transaction is flushed and committed. This writes pending persists, renames and
        // removals made since the last commit.
        entMan.getTransaction().begin();
        entMan.flush();
        entMan.getTransaction().commit();
        idFld.setText("");
        nameFld.setText("");
    }//GEN-LAST:event_saveLessBtnActionPerformed

    private void editBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editBtnActionPerformed
        // Sets the public flag before EditCard opens, so the editor can see that it was opened
        // from here.
        usePictAndPin = true;
        EditCard.main();
    }//GEN-LAST:event_editBtnActionPerformed

    private void meanModeBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_meanModeBtnActionPerformed
        meanMode = true;
        pinMode = false;
        pictMode = false;
        qwestFld.setFont(new Font("Palladium", Font.PLAIN, 18));
    }//GEN-LAST:event_meanModeBtnActionPerformed

    /**
     * Only records the checkbox state. The flag is read when the next round's query is built.
     */
    private void singleModeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_singleModeItemStateChanged
        if (singleMode.isSelected()) {
            singleGlyphMode = true;
        } else {
            singleGlyphMode = false;
        }
    }//GEN-LAST:event_singleModeItemStateChanged

    /**
     * A non-empty search opens that word's card. The field is cleared whether or not a word was
     * found.
     */
    private void findBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_findBtnActionPerformed
        if (!searchFld.getText().equals("")) {
            findGlyph(searchFld.getText());
        }
        searchFld.setText("");
    }//GEN-LAST:event_findBtnActionPerformed

    /**
     * Clicking a word that contains the current pict opens that word's card in turn.
     */
    private void incWordsLstMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_incWordsLstMouseClicked
        String selection = (String) incWordsLst.getSelectedValue();
        findGlyph(selection);
    }//GEN-LAST:event_incWordsLstMouseClicked

    private void glyphPositionBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_glyphPositionBoxActionPerformed
        showIncWords();
    }//GEN-LAST:event_glyphPositionBoxActionPerformed

    /**
     * Clicking a child glyph opens its card, so a learner can walk from a glyph to words built on
     * it.
     */
    private void childLstMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_childLstMouseClicked
        String selection = (String) childLst.getSelectedValue();
        findGlyph(selection);
    }//GEN-LAST:event_childLstMouseClicked

    /**
     * Clears tempStr along with the field. Otherwise the next glyph would be appended to the
     * discarded answer.
     */
    private void cancelBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelBtnActionPerformed
        tempStr = "";
        answFld.setText("");
    }//GEN-LAST:event_cancelBtnActionPerformed

    /**
     * Reloads every card up to the chosen level and drops the lesson filter. setSelected on the
     * toggle fires no action event, so only this query runs. For example, "level 3" loads cards
     * with hskl 1 to 3.
     */
    private void levelBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_levelBoxActionPerformed
        if (filterBtn.isSelected()) {
            filterBtn.setSelected(false);
        }
        String selectedItem = (String) levelBox.getModel().getSelectedItem();
        switch (selectedItem) {
            case "level 1":
                level = 1;
                break;
            case "level 2":
                level = 2;
                break;
            case "level 3":
                level = 3;
                break;
            case "level 4":
                level = 4;
                break;
            case "level 5":
                level = 5;
                break;
            case "level 6":
                level = 6;
                break;
        }
        actionString = "SELECT h FROM Hscard h where h.hskl <=" + level + " order by h.pict";
        // Same pattern as the filter handler: close any open transaction, open a new one, and
        // refresh each loaded card from the database.
        if (entMan.getTransaction().isActive()) {
            entMan.getTransaction().commit();
        }
        entMan.getTransaction().begin();
        Collection data = entMan.createQuery(actionString).getResultList();
        for (Object entity : data) {
            entMan.refresh(entity);
        }
        hscardList.clear();
        hscardList.addAll(data);
        countLbl.setText(Integer.toString(hscardList.size()));
    }//GEN-LAST:event_levelBoxActionPerformed

    /**
     * Flips between the main and the alternate key set. Focus returns to graphLst so keyboard
     * picking keeps working.
     */
    private void shiftBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_shiftBtnActionPerformed
        /**
         * shiftBtnActionPerformed - перейти к альтернативному набору графем
         * ("клавишам") *
         */

        if (mainKbd) {
            mainKbd = false;
            setGraphLst(mainKbd);
        } else {
            mainKbd = true;
            setGraphLst(mainKbd);
        }

        graphLst.requestFocusInWindow();
    }//GEN-LAST:event_shiftBtnActionPerformed

    /**
     * Mirrors the toggle into fast. markButt also sets fast, and graphLstKeyReleased restores it
     * after Space cleared it while the toggle is on.
     */
    private void fastBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fastBtnActionPerformed
        /**
         * fastBtnActionPerformed - "быстрый" режим набора слов
         */

        if (fastBtn.isSelected()) {
            fast = true;

        } else {
            fast = false;
        }
    }//GEN-LAST:event_fastBtnActionPerformed

    /**
     * Each of the four method buttons leaves exactly one of rightSelect, freeSelect, markSelect
     * and serialSelect true. Serial matches the typed graphs as one contiguous run inside
     * g.graphes.
     */
    private void serialBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_serialBtnActionPerformed
        /**
         * serialSelect - имя метода выборки серий графем *
         */
        rightSelect = false;
        freeSelect = false;
        markSelect = false;
        serialSelect = true;
        cleanScreen();
    }//GEN-LAST:event_serialBtnActionPerformed

    /**
     * Free selection matches glyphs that contain every clicked graph, with repeats counted, in any
     * order.
     */
    private void freeButtActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_freeButtActionPerformed
        /**
         * freeSelect - имя метода выборки графем по ИЕГО (минимум одно и
         * минимум одна) *
         */
        rightSelect = false;
        freeSelect = true;
        markSelect = false;
        serialSelect = false;
        cleanScreen();
    }//GEN-LAST:event_freeButtActionPerformed

    /**
     * The fsl method turns each click into a prefix-style pattern through prepareRightRequest and
     * selectString instead of prepareCommonRequest.
     */
    private void rightButtActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rightButtActionPerformed
        /**
         * rightSelect - имя метода выборки графем по ИЕГО (минимум одно) *
         */

        rightSelect = true;
        freeSelect = false;
        markSelect = false;
        serialSelect = false;
        cleanScreen();
    }//GEN-LAST:event_rightButtActionPerformed

    /**
     * Mark selection matches g.mark by prefix. It also turns fast on, so a click that leaves one
     * candidate takes it at once.
     */
    private void markButtActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_markButtActionPerformed
        /**
         * markSelect - имя метода выборки графем по написанию *
         */

        rightSelect = false;
        freeSelect = false;
        markSelect = true;
        serialSelect = false;
        fast = true;
        cleanScreen();
    }//GEN-LAST:event_markButtActionPerformed

    /**
     * currentScale indexes the seven sizes in scale. Stepping down stops at index 0, which is 16
     * points.
     */
    private void decFontActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_decFontActionPerformed
        /**
         * decFont - уменьшить масштабные коэффициенты *
         */
        if (currentScale > 0) {
            currentScale--;
            graphLst.setFont(new Font("Palladium", Font.PLAIN, scale[currentScale]));
            glyphsLst.setFont(new Font("Palladium", Font.PLAIN, scale[currentScale]));
        }
    }//GEN-LAST:event_decFontActionPerformed

    /**
     * Stepping up stops at index 6, the last entry, which is 36 points. From the initial index 3,
     * which is 24 points, one press gives 28.
     */
    private void incFontActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_incFontActionPerformed
        /**
         * incFont - увеличить масштабные коэффициенты *
         */

        if (currentScale < 6) {
            currentScale++;
            graphLst.setFont(new Font("Palladium", Font.PLAIN, scale[currentScale]));
            glyphsLst.setFont(new Font("Palladium", Font.PLAIN, scale[currentScale]));
        }
    }//GEN-LAST:event_incFontActionPerformed

    private void clearGrButtActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clearGrButtActionPerformed
        cleanScreen();
    }//GEN-LAST:event_clearGrButtActionPerformed

    /**
     * Leaves the candidate list with the clicked glyph. On the words tab with Ctrl held, the glyph
     * is appended to searchFld, so several glyphs can be combined into one search. Otherwise it
     * goes to outputWord.
     */
    private void glyphsLstMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_glyphsLstMouseClicked

        /**
         * Выход из представления графемной выборки.
         */
        int selectedTabIndex = taskPane.getSelectedIndex();
        String selection = (String) glyphsLst.getSelectedValue();
        if ((selectedTabIndex == 1) && (evt.isControlDown())) {
            searchFld.setText(searchFld.getText() + selection);
            cleanScreen();
        } else {
            outputWord(selection);
            graphLst.requestFocusInWindow();
        }
    }//GEN-LAST:event_glyphsLstMouseClicked

    private void graphLstKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_graphLstKeyReleased
        // Вход в перечень графемных совпадений
        int selectedTabIndex = taskPane.getSelectedIndex();
        // Any key release on graphLst brings back the main keys, ending the Shift-held alternate
        // view started in graphLstKeyPressed.
        if (!mainKbd) {
            mainKbd = true;
            setGraphLst(mainKbd);
        }
        // block is cleared on every release, so a later click on alternate keys reverts to the
        // main set.
        block = false;
        // Space or Ctrl takes the first candidate, if there is one.
        if (((evt.getKeyCode() == KeyEvent.VK_SPACE) || evt.getKeyCode() == KeyEvent.VK_CONTROL) && glyphsLst.getModel().getSize() != 0) {
            // Tab 0 adds the glyph to the answer, and checkAnswer runs once the answer has as many
            // characters as the question's pict. For example, a two-character word is checked
            // after the second pick, whether or not it is right. Tab 1 opens the glyph's card
            // instead.
            firstGlyph = (String) glyphsLst.getModel().getElementAt(0);
            if (selectedTabIndex == 0) {
                tempStr = tempStr + firstGlyph;
                answFld.setText(tempStr);
                if (tempStr.length() == qwestionString.length() && qwestionString.length() != 0) {
                    checkAnswer();
                }
            } else if (selectedTabIndex == 1) {
                findGlyph(firstGlyph);
            }
            graphLst.clearSelection();
            cleanScreen();
        }
        // A Space press cleared fast; this puts it back while the Fast toggle is on.
        if (fastBtn.isSelected()) {
            fast = true;
        }
    }//GEN-LAST:event_graphLstKeyReleased

    private void graphLstKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_graphLstKeyPressed
        // Это клавиша пробела?
        if (evt.getKeyCode() == KeyEvent.VK_SPACE) {
            // Space turns fast off until the key is released.
            fast = false;
        }
        // Holding Shift shows the alternate keys and sets block, so a click made while Shift is
        // down keeps the alternate set.
        if (evt.isShiftDown()) {
            if (mainKbd) {
                mainKbd = false;
                setGraphLst(mainKbd);
            }
            block = true;
        }
    }//GEN-LAST:event_graphLstKeyPressed

    private void graphLstMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_graphLstMouseClicked
        /**
         * graphLstMouseClicked - действие-правило перехода к серии выборок
         * графемных совпадений *
         */

        int selectedTabIndex = taskPane.getSelectedIndex();
        // Each clicked key extends the pattern in graphField, and the candidate list is rebuilt
        // from the whole pattern.
        graphField.setText(graphField.getText() + graphLst.getSelectedValue());
        graphLst.clearSelection();
        if (rightSelect) {
            prepareRightRequest();
        } else {
            prepareCommonRequest();
        }

        // In fast mode a pattern that leaves exactly one candidate takes it straight away, with no
        // Space or click on the candidate list.
        if ((glyphsLst.getModel().getSize() == 1) && (fast)) {
            firstGlyph = (String) glyphsLst.getModel().getElementAt(0);
            if (selectedTabIndex == 0) {
                tempStr = tempStr + firstGlyph;
                answFld.setText(tempStr);
                if (tempStr.length() == qwestionString.length() && qwestionString.length() != 0) {
                    checkAnswer();
                }
            } else if (selectedTabIndex == 1) {
                findGlyph(firstGlyph);
            }
            graphLst.clearSelection();
            cleanScreen();
        }
        // Without Shift held, the alternate set lasts for one click and then the main keys return.
        if (!mainKbd && !block) {
            setGraphLst(true);
            mainKbd = true;
        }
    }//GEN-LAST:event_graphLstMouseClicked

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is used if it is installed. Any failure to set it is logged, and the default
            // look and feel stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Face.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Face.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Face.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Face.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            // The frame is built and shown on the event dispatch thread, as Swing requires.
            public void run() {
                new Face().setVisible(true);
            }
        });
    }

    /**
     * Only its initial value is set in this class. While it is true, digits typed in inputField
     * change the lookup column but do not trigger a query.
     */
    private boolean fullNumericInput = true;

    /**
     * Question mode. Exactly one of the three flags is true, and nextTestStep chooses what
     * qwestFld shows from them.
     */
    private static boolean pictMode = false;
    private static boolean pinMode = false;
    private static boolean meanMode = true;

    /**
     * Graph selection method. Mark is the default, matching markButt being preselected. Exactly
     * one of the four flags is true after any method button.
     */
    private static boolean markSelect = true;
    private static boolean rightSelect = false;
    private static boolean serialSelect = false;
    private static boolean freeSelect = false;
    /**
     * When true, a click that leaves exactly one candidate takes it without confirmation.
     */
    private static boolean fast = false;
    /**
     * True in practice mode. Answers are shown, rAnsw is never raised and results are not written.
     */
    private static boolean hintNeeded = false;
    /**
     * Set by the hint button and reset for each new question. While it is true a right answer does
     * not count toward rAnsw.
     */
    private static boolean hintUsed = false;
    private static boolean singleGlyphMode = false;
    /**
     * true while graphLst shows mainKeys.
     */
    private static boolean mainKbd = true;
    /**
     * True while Shift is held on graphLst, so graphLstMouseClicked keeps the alternate keys on
     * screen.
     */
    private static boolean block = false;

    public static boolean usePictAndPin;
    /**
     * Set by checkAnswer when the answer matches, and always reset to false at its end.
     */
    public static boolean result = false;

    private String boundOcc = "0";

    /**
     * Results of the last querist call. dictatWordsKeyPressed uses its length to allow picking by
     * digit.
     */
    private String[] picts;
    private String strForQuerist = "";
    /**
     * Hscard column for the pin search, pinG or pinN. An empty value means none has been chosen
     * since the last query.
     */
    private String queryColumnName = "";
    /**
     * Digits typed with Alt held, read as a row number when Alt is released.
     */
    private String numWord = "";
    /**
     * The last word-list query. The filter handler runs it again when the toggle is on but no
     * lesson is selected.
     */
    private String actionString = "SELECT h FROM Hscard h order by h.pict";

    public static String resultStr = "";
    public static String parentGlyphsString;
    public static String graphes;
    public static String distSeq;
    public static String queryGlyph;
    public static String lessNamesStr;
    public static String lessIdStr;
    public static String currPict = "";
    public static String currPin = "";

    private static String orderBy = "xOcc";
    private static String firstGlyph;
    /**
     * Answer typed so far in the test tab. It is compared with qwestionString when the lengths
     * match.
     */
    private static String tempStr = "";
    /**
     * WHERE fragment for the common glyph query. It is always built together with reqGrParams
     * through likeParam, and both are cleared after each query.
     */
    private static String reqGrStr;
    private static String orderDataStr = "";
    /**
     * Mistakes of the round as "pict - pin - meaning" lines. hintLog holds the hinted words as
     * "pict - meaning" lines.
     */
    public static String mistLog;
    public static String hintLog;
    /**
     * Pict of the current question. While it is empty, picked glyphs never trigger checkAnswer.
     */
    private static String qwestionString = "";
    private static String answerString;
    private static String sound;
    private static String currCardId;

    /**
     * Shared empty array used to clear JList contents.
     */
    private static String[] zeroArray = new String[0];
    /**
     * The two 100-key sets shown in graphLst, filled by prepMatrix from grSelectList.
     */
    private static String[] mainKeys = new String[100];
    private static String[] altKeys = new String[100];

    // Hint-строки
    private static String hintPict;
    private static String hintDescript;
    private static String hintGraphs;

    /**
     * Free mode only: how many times each graph has been clicked in the current pattern.
     * cleanScreen clears it.
     */
    private static Hashtable<String, Integer> graphsHash = new Hashtable<>();
    private static List<String> reqGrParams = new ArrayList<>();

    public static int selectedCardId;
    /**
     * Per-question slots, indexed by wordIdx, holding the new right-answer count and the shown
     * count. A slot left at 0 is skipped by writeResult.
     */
    public static int[] rAnswArr;
    public static int[] presentArr;
    public static int rAnswArrIdx = 0;
    public static int presentArrIdx = 0;
    /**
     * Font sizes for the two glyph lists. currentScale starts at 3, which is 24 points, matching
     * the size those lists are created with.
     */
    private final int scale[] = new int[]{16, 18, 20, 24, 28, 32, 36};
    private int currentScale = 3;
    /**
     * Threshold for a graded round: cards with rAnsw at or above it are left out. It is reread
     * from passedTestFld when each round starts.
     */
    private int testPassed = 5;
    private static int totalQ;
    private static int restQ;
    private static int wrongAnswer = 0;
    private static int hints = 0;
    /**
     * Highest hskl shown in the word list. It starts at 6, matching the combo's default.
     */
    private static int level = 6;
    private static int wordIdx;
    private int selectedLessonId;
    private static List glyphSet;
    private static List findList;
    private static List<Hscard> testList;
    private static Hscard currentTestItem;
    public static Glyph activeGlyph = null;
    public static Hscard hintWord = null;
    private java.util.Date beginDate;
    private static long beginTime;
    private static long busyTime;
    private static ShowTime endTime;

    /**
     * Resets the composer: pattern text, candidates, free-mode counts and the pending WHERE
     * fragment with its parameters. Focus goes back to graphLst for the next key.
     */
    private static void cleanScreen() {
        graphField.setText("");
        glyphsLst.setListData(zeroArray);
        graphsHash.clear();
        reqGrStr = "";
        reqGrParams.clear();
        orderDataStr = "";
        graphLst.requestFocusInWindow();
    }

    /**
     * Builds one LIKE pattern from the one to four graphs typed so far and lists the glyphs whose
     * graphes match it. For "ab" the choice is between "ab%" and "a%b", for "abc" between "ab%c"
     * and "abc%", and for "abcd" between "abc%d" and "ab%dc". With no graphs or more than four,
     * insert stays null and is passed on as the pattern.
     */
    public static void prepareRightRequest() {
        String graphes = graphField.getText();
        String insert = null;
        int graphesNum = graphes.length();
// к инициализации списка буквосочетаний
        switch (graphesNum) {
            // A single graph only needs a prefix match.
            case 1: {
                insert = graphes + "%";
                break;
            }
            case 2: {
                String insertStr1 = graphes + "%";
                String insertStr2 = graphes.substring(0, 1) + "%" + graphes.substring(1, 2);
                insert = selectString(insertStr1, insertStr2);
                break;
            }
            case 3: {
                String insertStr1 = graphes + "%";
                String insertStr2 = graphes.substring(0, 2) + "%" + graphes.substring(2);
                // Here the pattern with the gap before the last graph is tried first.
                insert = selectString(insertStr2, insertStr1);
                break;
            }
            case 4: {
                String insertStr1 = graphes.substring(0, 3) + "%" + graphes.substring(3);
                String insertStr2 = graphes.substring(0, 2) + "%" + graphes.substring(3) + graphes.substring(2, 3);
                insert = selectString(insertStr1, insertStr2);
                break;
            }
        }
        setRightGlyphsList(insert);
    }

    /**
     * Chooses between two patterns. A pattern is decisive if it matches one glyph, or if its first
     * match has a lower grNum than the second, since results are sorted by grNum. str1 is tried
     * first. If neither is decisive, the one with more matches gets a trailing "%". For example,
     * str1 with grNums 2, 2, 3 and str2 with one match returns str2.
     */
    public static String selectString(String str1, String str2) {
        boolean found1 = false;
        boolean found2 = false;
        int firstGlyphPictGrNum = 0;
        String returnStr = null;
        List<Glyph> addGlyphSet2 = null;
        // The local firstGlyph declared just below hides the static field of that name; that field
        // is not changed here.
        List<Glyph> addGlyphSet1 = entMan.createQuery("select g from Glyph g where g.graphes like :pattern order by g.grNum").setParameter("pattern", str1).getResultList();
        if (!addGlyphSet1.isEmpty()) {
            Glyph firstGlyph = addGlyphSet1.get(0);
            firstGlyphPictGrNum = firstGlyph.getGrNum();
            if (addGlyphSet1.size() == 1) {
                found1 = true;
                returnStr = str1;
            }
            if (addGlyphSet1.size() > 1) {
                Glyph secondGlyph = addGlyphSet1.get(1);
                int secondGlyphPictGrNum = secondGlyph.getGrNum();
                if (firstGlyphPictGrNum < secondGlyphPictGrNum) {
                    found1 = true;
                    returnStr = str1;
                }
            }
        }
        // str2 is only queried when str1 was not decisive, so addGlyphSet2 is non-null whenever
        // the size comparison below runs.
        if (!found1) {
            addGlyphSet2 = entMan.createQuery("select g from Glyph g where g.graphes like :pattern order by g.grNum").setParameter("pattern", str2).getResultList();
            if (!addGlyphSet2.isEmpty()) {
                Glyph firstGlyph2 = addGlyphSet2.get(0);
                int firstGlyphPictGrNum2 = firstGlyph2.getGrNum();
                if (addGlyphSet2.size() == 1) {
                    found2 = true;
                    returnStr = str2;
                }
                if (addGlyphSet2.size() > 1) {
                    Glyph secondGlyph2 = addGlyphSet2.get(1);
                    int secondGlyphPictGrNum2 = secondGlyph2.getGrNum();
                    if (firstGlyphPictGrNum2 < secondGlyphPictGrNum2) {
                        found2 = true;
                        returnStr = str2;
                    }
                }
            }
        }
        // If str1 matches three glyphs and str2 two, and neither is decisive, the result is str1 +
        // "%".
        if (!found1 && !found2) {
            if (addGlyphSet1.size() > addGlyphSet2.size()) {
                returnStr = str1 + "%";
            } else {
                returnStr = str2 + "%";
            }
        }
        return returnStr;
    }

    public static void setRightGlyphsList(String insert) {
        // Matches the pattern against g.graphes and shows the glyph picts ordered by grNum.
        glyphSet = entMan.createQuery("select g.pictS from Glyph g where g.graphes like :pattern order by g.grNum").setParameter("pattern", insert).getResultList();
        Object[] glyphArray = glyphSet.toArray();
        glyphsLst.setListData(glyphArray);
    }

    /**
     * Builds reqGrStr for the free, mark and serial methods from the text in graphField, then runs
     * the query. graphField must not be empty, because the last graph is taken with substring.
     */
    private static void prepareCommonRequest() {
        String dataStr = graphField.getText();
        String lastGraph = dataStr.substring(dataStr.length() - 1);
        String singleGrStr = "";
        String multiGrStr = "";
        String multiPattern = "";
        reqGrParams.clear();
        if (freeSelect) {
            // The first click starts the counts with that graph and requires it anywhere in
            // g.graphes.
            if (dataStr.length() == 1) {
                reqGrStr = " g.graphes like " + likeParam("%" + dataStr + "%");
                graphsHash.put(dataStr, 1);
            }
            if (dataStr.length() > 1) {
                // Later clicks count only the newest graph, since earlier clicks were counted on
                // their own turn.
                if (graphsHash.containsKey(lastGraph)) {
                    Integer count = graphsHash.remove(lastGraph);
                    graphsHash.put(lastGraph, count + 1);
                } else {
                    graphsHash.put(lastGraph, 1);
                }
                // Graphs clicked once each add a "%g%" condition. Repeated graphs share one
                // ordered pattern. For clicks a, b, a the result is b anywhere and "%a%a%". With
                // several repeated graphs their order follows Hashtable iteration, not click
                // order.
                Set<String> graphSet = graphsHash.keySet();
                for (Iterator<String> grSetIt = graphSet.iterator(); grSetIt.hasNext();) {
                    String graph = grSetIt.next();
                    if (graphsHash.get(graph) == 1) {
                        singleGrStr = singleGrStr + " g.graphes like " + likeParam("%" + graph + "%");
                        singleGrStr = singleGrStr + " and";
                    } else {
                        for (int i = 1; i <= graphsHash.get(graph); i++) {
                            multiPattern = multiPattern + "%" + graph;
                        }
                    }
                }
                if (!multiPattern.isEmpty()) {
                    multiGrStr = " g.graphes like " + likeParam(multiPattern + "%");
                }
                if (!singleGrStr.isEmpty()) {
                    // The trailing " and" from the last single condition is removed before the
                    // parts are joined.
                    if (singleGrStr.endsWith(" and")) {
                        singleGrStr = singleGrStr.substring(0, singleGrStr.length() - 4);
                    }
                    if (multiGrStr.isEmpty()) {
                        reqGrStr = singleGrStr;
                    } else {
                        reqGrStr = singleGrStr + " and" + multiGrStr;
                    }
                } else {
                    reqGrStr = multiGrStr;
                }
            }
        } else if (markSelect) {
            // Mark mode matches the typed text as a prefix of g.mark. Serial mode below matches it
            // as a contiguous run anywhere in g.graphes.
            reqGrStr = " g.mark like " + likeParam(dataStr + "%");
        } else if (serialSelect) {
            reqGrStr = " g.graphes like " + likeParam("%" + dataStr + "%");
        }
        setCommonGlyphsList();
    }

    /**
     * Records the pattern as the next query parameter and returns its placeholder. The first call
     * gives ":g0" and the second ":g1", so placeholders and values stay in step with
     * queryCommonGlyphs.
     */
    private static String likeParam(String pattern) {
        reqGrParams.add(pattern);
        return ":g" + (reqGrParams.size() - 1);
    }

    private static List queryCommonGlyphs() {
        // Every fragment starts with a space, so appending it directly after "where" gives valid
        // text. Each gN is then bound from reqGrParams in order.
        javax.persistence.Query query = entMan.createQuery("select g.pictS from Glyph g where" + reqGrStr + " order by g.grNum");
        for (int i = 0; i < reqGrParams.size(); i++) {
            query.setParameter("g" + i, reqGrParams.get(i));
        }
        return query.getResultList();
    }

    /**
     * lessonsTestLst is bound to lesson names, so toString of each selected value is the name used
     * in the IN parameter.
     */
    private List<String> selectedLessonNames() {
        List<String> names = new ArrayList<>();
        for (Object lesson : lessonsTestLst.getSelectedValuesList()) {
            names.add(lesson.toString());
        }
        return names;
    }

    /**
     * Runs the pending query, shows its glyphs and then clears the fragment and parameters, so the
     * next click builds both again.
     */
    public static void setCommonGlyphsList() {
        if (markSelect) {
            glyphSet = queryCommonGlyphs();
            Object[] glyphArray = glyphSet.toArray();
            glyphsLst.setListData(glyphArray);
            reqGrStr = "";
            reqGrParams.clear();
        } else {
            glyphSet = queryCommonGlyphs();
            Object[] glyphArray = glyphSet.toArray();
            glyphsLst.setListData(glyphArray);
            reqGrStr = "";
            reqGrParams.clear();
        }
    }

    /**
     * Replaces the candidate table with an empty No/Pict model.
     */
    private void cleanTable() {
        dictatWords.setModel(new javax.swing.table.DefaultTableModel(
                new String[]{
                    "No", "Pict"
                }, 0));
    }

    /**
     * Inserts the character at the caret and moves the caret past it. For "ab" with the caret at
     * 1, the result is "a?b" with the caret at 2.
     */
    private void placeChar(char ch) {
        String str = inputField.getText();
        int carPos = inputField.getCaretPosition();
        String str1 = str.substring(0, carPos);
        String str2 = str.substring(carPos);
        inputField.setText(str1 + ch + str2);
        inputField.setCaretPosition(carPos + 1);
    }

    /**
     * Looks up Hscard picts whose chosen pin column is LIKE the typed text, which goes in as a
     * parameter. queryColumnName must be set before the call. One hit is output at once, several
     * fill the numbered table and take focus, and none clears the table.
     */
    private void querist(String quStr) {
        String quString = "select h.pict from Hscard h where h." + queryColumnName + " like :quStr" + " order by h.pict";
        Collection data = entMan.createQuery(quString).setParameter("quStr", quStr).getResultList();
        picts = (String[]) data.toArray(new String[0]);
        // Column and text are cleared before the result is handled, so the next word starts fresh
        // whatever the outcome.
        queryColumnName = "";
        strForQuerist = "";
        if (picts.length == 1) {
            outputWord(picts[0]);
            inputField.setText("");
            inputField.requestFocusInWindow();
            numWord = "";
            cleanTable();
        } else if (picts.length > 0) {
            fillTable();
            dictatWords.requestFocusInWindow();
        } else {
            cleanTable();
        }
    }

    /**
     * Opens the card for a pict. The first matching Hscard is selected in wordTbl, scrolled into
     * view and passed to activateCard. If no card has that pict, the pict is kept in currPict and
     * NoVocWord is opened. The lesson buttons are enabled in both cases.
     */
    public static void findGlyph(String requiredGlyph) {
        int indexOfWord = 0;
        int selectedRow = 0;
        findList = entMan.createQuery("SELECT h FROM Hscard h WHERE h.pict = :pict").setParameter("pict", requiredGlyph).getResultList();
        if (!findList.isEmpty()) {
            // A word outside the level and lesson filter now applied is added to the loaded list,
            // so that it can be selected and shown.
            if (!hscardList.contains(findList.get(0))) {
                hscardList.add((Hscard) findList.get(0));
            }
            // hscardList indices are model indices, so they are converted to view rows for
            // selection and scrolling under the row sorter.
            indexOfWord = wordTbl.convertRowIndexToView(hscardList.indexOf(findList.get(0)));
            wordTbl.setRowSelectionInterval(indexOfWord, indexOfWord);
            java.awt.Rectangle cardRect = wordTbl.getCellRect(indexOfWord, 0, true);
            wordPane.getVerticalScrollBar().setValue(cardRect.y);
            selectedRow = wordTbl.getSelectedRow();
            currPict = (String) wordTbl.getModel().getValueAt(wordTbl.convertRowIndexToModel(selectedRow), 0);
            activateCard();
        } else {
            currPict = requiredGlyph;
            NoVocWord.main();
        }
        addLessonBtn.setEnabled(true);
        delLessonBtn.setEnabled(true);
    }

    /**
     * Sends a chosen glyph or word to the task tab that is open. On tab 0 it extends the test
     * answer and checks it once its length equals the question's pict. On tab 1 it opens the card.
     * Both input paths are then reset.
     */
    private void outputWord(String glyph) {
        int selectedTabIndex = taskPane.getSelectedIndex();
        if (selectedTabIndex == 0) {
            tempStr = tempStr + glyph;
            answFld.setText(tempStr);
            if (tempStr.length() == qwestionString.length() && qwestionString.length() != 0) {
                checkAnswer();
            }
        } else if (selectedTabIndex == 1) {
            findGlyph(glyph);
        }
        cleanScreen();
        inputField.setText("");
        inputField.requestFocusInWindow();
        numWord = "";
        cleanTable();
    }

    /**
     * Fills the candidate table from picts. Column 0 holds the numbers 1 to n that the digit keys
     * pick by, and column 1 holds the pict. Neither column can be edited.
     */
    private void fillTable() {
        dictatWords.setModel(new javax.swing.table.DefaultTableModel(
                new String[]{
                    "No", "Pict"
                }, picts.length
        ) {

            Class[] types = new Class[]{
                java.lang.Integer.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean[]{
                false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        dictatWords.getColumnModel().getColumn(0).setResizable(false);
        dictatWords.getColumnModel().getColumn(0).setPreferredWidth(10);
        for (int i = 0; i < picts.length; i++) {
            dictatWords.setValueAt(i + 1, i, 0);
            dictatWords.setValueAt(picts[i], i, 1);
        }
    }

    /**
     * Shows question gLidx, or ends the round if the index is -1 or past the end. The expected
     * answer is always the card's pict, whatever the question mode shows.
     */
    static void nextTestStep(int gLidx) {
        if ((gLidx != -1) && (gLidx < testList.size())) {
            currentTestItem = testList.get(gLidx);
            if (meanMode) {
                qwestFld.setText(currentTestItem.getMeaning());
                qwestFld.setCaretPosition(0);
            } else if (pictMode) {
                qwestFld.setText(currentTestItem.getPict());
            } else if (pinMode) {
                qwestFld.setText(currentTestItem.getPin());
            }
            qwestionString = currentTestItem.getPict();
            restQLbl.setText(Integer.toString(restQ));
            hintUsed = false;
            // In practice mode the whole answer is displayed, and every question shown counts as a
            // hint.
            if (hintNeeded) {
                hintWordFld.setText(currentTestItem.getPict());
                hintGraphsFld.setText(currentTestItem.getGraph());
                hintMarkFld.setText(currentTestItem.getMark());
                hintPinFld.setText(currentTestItem.getPin());
                hints++;
            } else {
                hintWordFld.setText("");
                hintGraphsFld.setText("");
                hintMarkFld.setText("");
                hintPinFld.setText("");
            }
            // restQ equal to totalQ means the first question is shown, so there is no earlier
            // question. From the second question on, stepping back is enabled. The end of the
            // round disables stepping forward.
            if (restQ == totalQ) {
                prevItm.setEnabled(false);
                nextItm.setEnabled(true);
            } else if ((totalQ - restQ) == 1) {
                prevItm.setEnabled(true);
            }
            if (restQ == 0) {
                nextItm.setEnabled(false);
            }
        } else {
            // End of round. beginTime is in milliseconds and the difference is divided by 1000.
            // For example, 135 seconds is shown as "2 min. 15 sec.".
            endTime = new ShowTime();
            busyTime = (endTime.currentTime() - beginTime) / 1000;
            String secStr = Long.toString(busyTime % 60);
            String minStr = Long.toString(busyTime / 60);
            qwestFld.setText("");
            hintWordFld.setText("");
            hintGraphsFld.setText("");
            hintMarkFld.setText("");
            hintPinFld.setText("");
            restQLbl.setText(Integer.toString(restQ));
            nextItm.setEnabled(false);
            // Practice rounds report only the time and write nothing. Graded rounds report
            // mistakes and hints and save the slots with writeResult.
            if (hintNeeded) {
                resultStr = " Game over...\n" + "time spent " + minStr + " min. " + secStr + " sec.";
            } else {
                resultStr = " Game over...\n" + "wrong answers: " + wrongAnswer + '\n' + "hints: " + hints + '\n'
                        + "time spent " + minStr + " min. " + secStr + " sec.";
                writeResult();
            }
            MistLog.main();
        }
    }

    /**
     * Grades the answer against the current pict. Each check raises the card's shown count,
     * starting from its stored value. A right answer without a hint raises rAnsw by one, and a
     * wrong one sets it to 0. Both are put into slot wordIdx. For example, a card with present 4
     * and rAnsw 2 gives 5 and 3 when right, and 5 and 0 when wrong.
     */
    public static void checkAnswer() {
        answerString = answFld.getText();
        int present = currentTestItem.getPresent();
        int rAnsw = currentTestItem.getRAnsw();
        present++;
        if (answerString.equals(qwestionString)) {
            result = true;
        }
        if (result) {
            if (!hintNeeded && !hintUsed) {
                rAnsw++;
            }
            // Slot wordIdx belongs to the question being answered; stepping alone moves restQ.
            rAnswArr[wordIdx] = rAnsw;
            rAnswArrIdx++;
            presentArr[wordIdx] = present;
            presentArrIdx++;
            statusLbl.setText("Ok!");
            tempStr = "";
            // After a right answer the hint fields show the full word as confirmation.
            showHint();
        } else {
            rAnsw = 0;
            rAnswArr[wordIdx] = rAnsw;
            presentArr[wordIdx] = present;

            statusLbl.setText("wrong answer...");
            wrongAnswer++;
            tempStr = "";
            // Each mistake adds a "pict - pin - meaning" line to the round's log.
            mistLog = mistLog + qwestionString + " - " + currentTestItem.getPin() + " - " + currentTestItem.getMeaning() + "\n";
        }
        cleanScreen();
        // result is static and shared, so it is reset here to stop one right answer from carrying
        // over to the next check.
        result = false;
    }

    private static void writeResult() {
        if (entMan.getTransaction().isActive()) {
            entMan.getTransaction().commit();
        }
        entMan.getTransaction().begin();
        // Slot i of rAnswArr and presentArr, filled by the answer to question i, is written back
        // to testList.get(i). A slot that was never filled keeps 0, and its card keeps its counts.
        Iterator<Hscard> it = testList.iterator();
        // i moves in step with the iterator, so slot i is paired with card i of testList.
        int i = 0;
        while (it.hasNext()) {
            it.next();
            int hsCardId = testList.get(i).getId();
            // This native update writes straight to the table and bypasses the managed Hscard
            // instances, so each is refreshed and the next round counts on from the stored values.
            if (presentArr[i] != 0) {
                entMan.createNativeQuery("update HSCARD set R_ANSW =" + rAnswArr[i] + ", PRESENT = " + presentArr[i] + " where ID = " + hsCardId).executeUpdate();
            }
            entMan.refresh(testList.get(i));
            i++;
        }
        entMan.getTransaction().commit();
    }

    /**
     * Lists the names of the lessons linked to selectedCardId. The cast requires the provider to
     * return its result list as a java.util.Vector.
     */
    private static void showLessons() {
        List resultList = entMan.createQuery("select l.name from Less l, LessLink ll where l.id = ll.lessId and ll.cardId = " + selectedCardId).getResultList();
        lessonsLst.setListData((java.util.Vector) resultList);
    }

    /**
     * Splits the graph picts into two 100-key sets. Rows 0 to 99 become mainKeys and rows 100 to
     * 199 become altKeys, so grSelectList must hold at least 200 rows. The main set is shown
     * first.
     */
    private void prepMatrix() {
        Iterator it = grSelectList.listIterator();
        int i = 0;
        while (i <= 99) {
            mainKeys[i] = (String) grSelectList.get(i);
            it.next();
            i++;
        }
        int j = 0;
        while (j <= 99) {
            altKeys[j] = (String) grSelectList.get(100 + j);
            it.next();
            j++;
        }
        setGraphLst(true);
    }

    /**
     * true shows the main key set, false the alternate one.
     */
    private void setGraphLst(boolean mainKeySet) {
        if (mainKeySet) {
            graphLst.setListData(mainKeys);
        } else {
            graphLst.setListData(altKeys);
        }
    }

    /**
     * Shows the word selected in wordTbl on the card tab. It sets currPict, currPin and
     * selectedCardId, loads the card's lessons, and for a one-character pict loads its Glyph
     * units. It then lists the glyph children that are also words and the words containing the
     * pict. A row must be selected.
     */
    private static void activateCard() {
        metodPane.setSelectedIndex(2);
        int selectedRow = wordTbl.convertRowIndexToModel(wordTbl.getSelectedRow());
        currPin = (String) wordTbl.getModel().getValueAt(selectedRow, 1);
        currPict = (String) wordTbl.getModel().getValueAt(selectedRow, 0);
        // The model row equals the hscardList index, because the table is bound to that list.
        selectedCardId = hscardList.get(selectedRow).getId();
        unitsFld.setText("");
        lessonsLst.setListData(zeroArray); // очистить список уроков предыдущей лексемы
        showLessons(); // отобразить список уроков для текущей
        if (currPict.length() == 1) {
            // The named query must find exactly one Glyph for the pict, because getSingleResult
            // throws otherwise.
            activeGlyph = (Glyph) entMan.createNamedQuery("Glyph.findByPictS").setParameter("pictS", currPict).getSingleResult();
            unitsFld.setText(activeGlyph.getUnits());
        }
        // Children are glyphs whose units contain the current pict and that also exist as word
        // cards; distinct removes duplicates from the join.
        List childGlyphSet = entMan.createQuery("SELECT distinct g.pictS FROM Glyph g, Hscard h WHERE g.units like :units and g.pictS = h.pict").setParameter("units", "%" + currPict + "%").getResultList();
        Object[] childArray = childGlyphSet.toArray();
        childLst.setListData(childArray);
        // Список слов, включающих glyph без учета позиции.
        prepareIncWords();
        showIncWords();
        addLessonBtn.setEnabled(true);
        delLessonBtn.setEnabled(true);
    }

    /**
     * Finds the positions where the current pict appears inside longer words and offers them,
     * counted from 1, in glyphPositionBox. For example, words "XA", "BX" and "ABX" with pict X
     * give positions 1, 2 and 3. Only the first occurrence in each word counts, and it must lie
     * within the first ten characters.
     */
    private static void prepareIncWords() {
        List numIncWordsList = entMan.createQuery("Select h.pict from Hscard h where h.pict not like :pict and h.pict like :incl").setParameter("pict", currPict).setParameter("incl", "%" + currPict + "%").getResultList();
        if (!numIncWordsList.isEmpty()) {
            Iterator it = numIncWordsList.iterator();
            String[] locMark = new String[10];
            int i = 0;
            int maxLoc = 0;
            while (it.hasNext()) {
                it.next();
                String pict = (String) numIncWordsList.get(i);
                int location = pict.indexOf(currPict);
                locMark[location] = "1";
                if (location > maxLoc) {
                    maxLoc = location;
                }
                i++;
            }
            // spnModel is sized for every index up to maxLoc and then cut to the j positions
            // actually seen. Seeing only index 2 gives a box holding just "3".
            String[] spnModel = new String[maxLoc + 1];
            int j = 0;
            for (i = 0; i <= maxLoc; i++) {
                if ("1".equals(locMark[i])) {
                    spnModel[j] = Integer.toString(i + 1);
                    j++;
                }
            }
            glyphPositionBox.setModel(new javax.swing.DefaultComboBoxModel<>(java.util.Arrays.copyOf(spnModel, j)));
            // Preselecting the first position lets activateCard's following showIncWords call list
            // words right away.
            glyphPositionBox.setSelectedIndex(0);
        } else {
            incWordsLst.setListData(zeroArray);
            glyphPositionBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[0]));
        }
    }

    /**
     * Turns position n into n-1 underscores, since LIKE's underscore matches exactly one
     * character. Position 3 gives "__" plus the pict plus "%", which matches words with the pict
     * starting at their third character. With no position selected the list is left as it is.
     */
    private static void showIncWords() {
        String glyphPosition = (String) glyphPositionBox.getSelectedItem();
        String prefixStr = null;
        if (glyphPosition != null) {
            switch (glyphPosition) {
                case "1":
                    prefixStr = "";
                    break;
                case "2":
                    prefixStr = "_";
                    break;
                case "3":
                    prefixStr = "__";
                    break;
                case "4":
                    prefixStr = "___";
                    break;
                case "5":
                    prefixStr = "____";
                    break;
                case "6":
                    prefixStr = "_____";
                    break;
                case "7":
                    prefixStr = "______";
                    break;
                case "8":
                    prefixStr = "_______";
                    break;
                case "9":
                    prefixStr = "________";
                    break;
                case "10":
                    prefixStr = "_________";
                    break;
            }
            String queryStr = "Select h.pict from Hscard h where h.pict not like :pict and h.pict like :incl order by h.pict";
            List inclusiveWordsList = entMan.createQuery(queryStr).setParameter("pict", currPict).setParameter("incl", prefixStr + currPict + "%").getResultList();
            Object[] inclusiveWordsData = inclusiveWordsList.toArray();
            incWordsLst.setListData(inclusiveWordsData);
        }
    }

    private static void filterLessons() {
    }

    /**
     * Shows the answer to the current question in the hint fields and records pict and meaning for
     * hintLog. The word is looked up again by pict, and exactly one card must have it. In picture
     * mode the question area switches to the meaning, since the pict is already shown.
     */
    private static void showHint() {
        hintPict = currentTestItem.getPict();
        hintDescript = currentTestItem.getMeaning();
        hintPinFld.setText(currentTestItem.getPin());
        // Re-reads the current item from wordIdx. The hint values were already taken from the item
        // shown, so this changes no displayed text.
        currentTestItem = testList.get(wordIdx);
        hintWordFld.setText(hintPict);
        if (pictMode) {
            qwestFld.setText(hintDescript);
        }
        hintWord = (Hscard) entMan.createNamedQuery("Hscard.findByPict").setParameter("pict", hintPict).getSingleResult();
        String hintMark = hintWord.getMark();
        hintGraphs = hintWord.getGraph();
        hintGraphsFld.setText(hintGraphs);
        hintMarkFld.setText(hintMark);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private static javax.swing.JButton addLessonBtn;
    /**
     * Widgets declared static are the ones that static helpers read or write, for example answFld
     * in outputWord and checkAnswer. Each new Face replaces them.
     */
    private static javax.swing.JTextField answFld;
    private javax.swing.JButton beginTestBtn;
    private javax.swing.JButton cancelBtn;
    private javax.swing.JPanel cardPanel;
    private static javax.swing.JList childLst;
    private javax.swing.JButton clearGrButt;
    private javax.swing.JPanel compositPanel;
    private javax.swing.JLabel countLbl;
    private javax.swing.JButton decFont;
    private javax.swing.JButton delLessBtn;
    private static javax.swing.JButton delLessonBtn;
    private javax.swing.JPanel dictatPanel;
    private javax.swing.JTable dictatWords;
    private javax.swing.JButton editBtn;
    /**
     * The one EntityManager for the whole class, opened in initComponents. Every query, refresh
     * and transaction here goes through it.
     */
    public static javax.persistence.EntityManager entMan;
    private javax.swing.JToggleButton fastBtn;
    private javax.swing.JToggleButton filterBtn;
    private javax.swing.JButton findBtn;
    private javax.swing.JRadioButton freeButt;
    private static javax.swing.JComboBox glyphPositionBox;
    private static javax.swing.JList glyphsLst;
    private java.util.List grSelectList;
    private javax.persistence.Query grSelectQuery;
    private static javax.swing.JTextField graphField;
    private javax.swing.JTextField graphFld;
    private static javax.swing.JList graphLst;
    private javax.swing.JScrollPane graphPane;
    private javax.swing.JButton hintBtn;
    private static javax.swing.JTextField hintGraphsFld;
    private static javax.swing.JTextField hintMarkFld;
    private static javax.swing.JTextField hintPinFld;
    private static javax.swing.JTextField hintWordFld;
    /**
     * Public and static so that findGlyph and activateCard, both static, can reach the cards
     * behind wordTbl.
     */
    public static java.util.List<glt.Hscard> hscardList;
    public static javax.persistence.Query hscardQuery;
    private javax.swing.JTextField idFld;
    private javax.swing.JLabel idLbl;
    private javax.swing.JButton incFont;
    public static javax.swing.JList incWordsLst;
    private javax.swing.JScrollPane incWordsPane;
    private javax.swing.JTextField inputField;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane9;
    private java.util.List<glt.LessLink> lessLinkList;
    private javax.persistence.Query lessLinkQuery;
    private java.util.List lessTestList;
    private javax.persistence.Query lessTestQuery;
    private java.util.List<glt.Less> lessonsList;
    private static javax.swing.JList lessonsLst;
    private javax.swing.JScrollPane lessonsPane;
    private javax.swing.JPanel lessonsPanel;
    private javax.persistence.Query lessonsQuery;
    private javax.swing.JTable lessonsTbl;
    private javax.swing.JList lessonsTestLst;
    private javax.swing.JComboBox levelBox;
    private javax.swing.JButton logBtn;
    private javax.swing.JRadioButton markButt;
    private javax.swing.JTextField markFld;
    private javax.swing.JTextArea meanArea;
    private javax.swing.JRadioButton meanModeBtn;
    private static javax.swing.JTabbedPane metodPane;
    private javax.swing.JTextField nameFld;
    private javax.swing.JLabel nameLbl;
    private javax.swing.JButton newLessBtn;
    private static javax.swing.JButton nextItm;
    private javax.swing.JTextField passedTestFld;
    private javax.swing.JTextField pictFld;
    private javax.swing.JRadioButton pictModeBtn;
    private javax.swing.JTextField pinFld;
    private javax.swing.JRadioButton pinModeBtn;
    private javax.swing.JLabel positionLbl;
    private javax.swing.JCheckBox practiceMode;
    private static javax.swing.JButton prevItm;
    private static javax.swing.JTextArea qwestFld;
    private javax.swing.JButton randBtn;
    private static javax.swing.JLabel restQLbl;
    private javax.swing.JRadioButton rightButt;
    private javax.swing.JButton saveLessBtn;
    private javax.swing.JTextField searchFld;
    private javax.swing.ButtonGroup selectGlyphsGroup;
    private javax.swing.JRadioButton serialBtn;
    private javax.swing.JButton shiftBtn;
    private javax.swing.ButtonGroup showWordsGroup;
    private javax.swing.JCheckBox singleMode;
    private static javax.swing.JLabel statusLbl;
    private javax.swing.JTabbedPane taskPane;
    private javax.swing.ButtonGroup testModeGroup;
    private javax.swing.JPanel testPanel;
    private javax.swing.JLabel totalQLbl;
    private static javax.swing.JTextField unitsFld;
    private static javax.swing.JScrollPane wordPane;
    private static javax.swing.JTable wordTbl;
    private javax.swing.JButton zeroBtn;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
